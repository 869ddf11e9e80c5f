/*
 * Adapts a Compose FocusManager into a no-argument callback that clears focus.
 */
package com.zaldebex.global.feature_profile_compose.component

import androidx.compose.ui.focus.FocusManager

class ClearFocusHandler(
    private val focusManager: FocusManager
) : () -> Unit {
    override fun invoke() = focusManager.clearFocus()
}
