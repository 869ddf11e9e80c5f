/*
 * Handles selecting an indexed item: clears focus, sets the sheet option and tab index, then opens
 * the bottom sheet.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OptionSelectionHandler(
    private val focusManager: androidx.compose.ui.focus.FocusManager,
    private val scope: CoroutineScope,
    private val option: androidx.compose.runtime.MutableState<EditOption>,
    private val tabIndex: MutableIntState,
    private val sheetState: androidx.compose.material.ModalBottomSheetState
) {
    fun onOptionSelected(idx: Int, isEdit: Boolean) {
        focusManager.clearFocus()
        // Slot 0 and slots 1..2 have fixed options; later slots depend on isEdit.
        option.value = when (idx) {
            // E.g. idx 3 gives Option2 when isEdit, else Option3; a negative idx also lands in
            // that branch.
            0 -> EditOption.Option1
            in 1..2 -> EditOption.Option2
            else -> if (isEdit) EditOption.Option2 else EditOption.Option3
        }
        // Both states are set before the launch, so the sheet opens on the new selection.
        tabIndex.intValue = idx
        scope.launch { ShowSheetAction(sheetState).invoke() }
    }
}
