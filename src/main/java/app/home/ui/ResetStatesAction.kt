/*
 * Handler that opens the panel and shows the overlay and header while hiding the menu. The values
 * are fixed, so calling it repeatedly yields the same state.
 */
package app.home.ui

import androidx.compose.runtime.MutableState

private class ResetStatesAction(
    private val panelOpen: MutableState<Boolean>,
    private val overlayVisible: MutableState<Boolean>,
    private val headerVisible: MutableState<Boolean>,
    private val menuVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        panelOpen.value = true
        overlayVisible.value = true
        headerVisible.value = true
        // The menu is the only flag this handler sets to false.
        menuVisible.value = false
    }
}
