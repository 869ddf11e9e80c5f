/*
 * Exposes a Compose FocusManager as a plain no-argument callback that clears the current focus
 * each time it is invoked.
 */
package com.zaldebex.global.home.component

import androidx.compose.ui.focus.FocusManager

internal class AboutMeFocusClearAction(
    private val focusManager: FocusManager,
) : () -> Unit {
    override operator fun invoke() {
        focusManager.clearFocus()
    }
}
