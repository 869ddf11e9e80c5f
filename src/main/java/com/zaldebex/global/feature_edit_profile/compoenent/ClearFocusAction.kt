/*
 * Callback that clears focus through the given FocusManager each time it runs.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
    }
}
