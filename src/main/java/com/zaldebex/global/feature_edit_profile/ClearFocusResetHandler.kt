/*
 * Clears focus, then saves the edited profile, passing a no-op callback so the Boolean result is
 * ignored.
 */
package com.zaldebex.global.feature_edit_profile

class ClearFocusResetHandler(
    private val focusManager: androidx.compose.ui.focus.FocusManager,
    private val viewModel: EditProfileViewModel
) {
    operator fun invoke() {
        focusManager.clearFocus()
        viewModel.saveEditedProfile(NoOpBooleanCallback)
    }
}
