/*
 * Callback that starts purchaseItemCoroutine for the received billing item on AppScope.scope, so
 * invoking it returns without waiting for the purchase flow.
 */
package app.map2

import analytics.stay.AppScope
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.ui.bm.AmberPurchaseViewModel
import kotlinx.coroutines.launch

class PurchaseItemCallback(
    private val model : AmberPurchaseViewModel,
    private val fragment : MapFragment
) : (BillingItemData) -> Unit {
    override fun invoke(data: BillingItemData) {
        // Passes along the item together with the model and fragment this callback was built with.
        AppScope.scope.launch {
            purchaseItemCoroutine(
                model = model
                , data = data
                , fragment = fragment
            )
        }
    }
}
