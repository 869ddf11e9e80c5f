/*
 * Callback that passes its state and true to MapScreenContent.updatePanelOpen, for
 * PurchaseSheetHandler.
 */
package app.map2

import androidx.compose.runtime.MutableState

class ShowPurchaseState(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = MapScreenContent.updatePanelOpen(state, true)
}
