/*
 * Callback that clears the purchase view model's loading flag; purchaseItemCoroutine gives it to
 * the purchase flow.
 */
package app.map2

import com.zaldebex.global.ui.bm.AmberPurchaseViewModel

class ResetPurchaseLoading(
    private val model : AmberPurchaseViewModel
)  : () -> Unit {
    override fun invoke() {
        model.setLoading(false)
    }
}
