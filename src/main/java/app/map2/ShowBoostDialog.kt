/*
 * Callback that passes its state and true to MapScreenContent.updatePanelOpen.
 */
package app.map2

import androidx.compose.runtime.MutableState

class ShowBoostDialog(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = MapScreenContent.updatePanelOpen(state, true)
}
