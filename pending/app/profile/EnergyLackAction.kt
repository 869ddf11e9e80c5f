/*
 * Dialog success callback that builds the same sendConcernReward purchase request as
 * ConcernRewardAction, with type 2 and printYn from config. Cancelling that dialog runs
 * EnergyLackRetryCallback instead of EnergyUnlockCallback.
 */
package app.profile

import android.os.Bundle
import app.banner.showDialog
import app.core.context.AppConfig
import app.dialog.PurchaseRequest

internal class EnergyLackAction(
    private val fragment: ProfileFragment,
) : (Bundle) -> Unit {
    fun showEnergyLackSheet(bundle: Bundle) {
        val request = PurchaseRequest()
        request.setPrintYn(AppConfig.getConfig().sendConcernReward.printYn)
        request.setProductName("sendConcernReward")
        request.setPurchaseType(2)
        fragment.showDialog(request, close = false, cancel = EnergyLackRetryCallback(fragment))
    }

    override fun invoke(bundle: Bundle) = showEnergyLackSheet(bundle)
}
