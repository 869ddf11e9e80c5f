/*
 * Handles a save click by dropping focus, then either opening a sheet or calling the view model,
 * chosen by the current save state.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager

class SaveClickHandler(
    private val focusManager: FocusManager,
    private val viewModel: EditProfileViewModel,
    private val state: State<UiState>,
    private val sheetVisible: MutableState<Boolean>
) {
    operator fun invoke() {
        focusManager.clearFocus()
        // Read at click time, so the latest save state picks the branch.
        if (state.value.saveState.needsConfirmation) {
            sheetVisible.value = true
        } else {
            viewModel.loadInitialData()
        }
    }
}
