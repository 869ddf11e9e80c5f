/*
 * Handles a selected billing item: gives it to the fragment's purchase view model's
 * requestPurchase with a PurchaseItemCallback, which launches the purchase coroutine when invoked.
 */
package app.map2

import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.ui.bm.AmberPurchaseViewModel

class PurchaseSelectedCallback(private val fragment: MapFragment) : (BillingItemData) -> Unit {
    override fun invoke(item: BillingItemData) {
        val purchaseViewModel = fragment.amberPurchaseViewModel
        purchaseViewModel.requestPurchase(item, PurchaseItemCallback(purchaseViewModel, fragment))
    }
}
