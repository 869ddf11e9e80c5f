/*
 * Callback that calls the navigation view model's checkBoostPurchase with three outcome callbacks:
 * use the boost, open the panel state, or hide the boost state.
 */
package app.map2

import androidx.compose.runtime.MutableState

class PurchaseSheetHandler(
    private val fragment: MapFragment,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = fragment.navigationViewModel.checkBoostPurchase(
        ClosePurchaseSheet(fragment),
        ShowPurchaseState(state),
        HidePurchaseSheet(fragment)
    )
}
