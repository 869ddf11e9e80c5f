/*
 * Opens the modal bottom sheet and marks the screen as editing.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 바텀 시트를 여는 동작.
 */
class OpenBottomSheetAction(
    private val scope: CoroutineScope,
    private val editing: MutableState<Boolean>,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Set synchronously, so editing is already true before the sheet starts to animate.
        editing.writeEditing(true)
        // show suspends, so it runs in the supplied scope; this call returns before the sheet is
        // visible.
        scope.launch { sheetState.show() }
    }
}
