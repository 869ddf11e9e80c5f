/*
 * Opens a purchase dialog for the sendConcernReward product with purchase type 2. The printYn flag
 * is read from the current app config, and cancelling the dialog runs EnergyUnlockCallback.
 */
package app.profile

import app.banner.showDialog
import app.core.context.AppConfig
import app.dialog.PurchaseRequest

internal class ConcernRewardAction(
    private val fragment: ProfileFragment,
) : () -> Unit {
    override fun invoke() {
        val request = PurchaseRequest()
        request.setPrintYn(AppConfig.getConfig().sendConcernReward.printYn)
        request.setProductName("sendConcernReward")
        request.setPurchaseType(2)
        fragment.showDialog(request, close = false, cancel = EnergyUnlockCallback(fragment))
    }
}
