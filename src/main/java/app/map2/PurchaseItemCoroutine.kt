/*
 * Marks the purchase view model as loading, then starts the billing manager's purchase flow with
 * the fragment's activity and a ResetPurchaseLoading callback.
 */
package app.map2

import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.ui.bm.AmberPurchaseViewModel

suspend fun purchaseItemCoroutine(
    model : AmberPurchaseViewModel,
    data: BillingItemData,
    fragment: MapFragment
) {
    model.setLoading(true)
    model.billingManager.launchPurchaseFlow(
        data,
        fragment.requireActivity(),
        fragment,
        ResetPurchaseLoading(model)
    )
}
