/*
 * Serves as the yes/no callback that decides whether a reward banner is shown. When allowed and
 * the type matches the received-message open type, it builds a one-shot purchase request and shows
 * the banner, whose action later reports code 3 through RewardAdCallback. When not allowed, it
 * reports code 2 at once.
 */
package com.zaldebex.global.ui.main

import banner.showBannerDialog
import billing.PurchaseRequest
import app.core.context.AppConfig

/* Shows the received message banner when allowed, otherwise reports result code 2 */
class RewardAdGate(
    private val type: String,
    private val activity: MainActivity,
    private val onDismiss: (Int) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(canShow: Boolean) {
        // When the banner is allowed but the type differs, nothing is shown and onDismiss is never
        // called.
        if (canShow) {
            if (type == "REWARD_AD_TYPE_OPEN_RECEIVED_MESSAGE") {
                val billingRequest = PurchaseRequest()
                billingRequest.printYn = AppConfig.getConfig().receiveMessageOpenFront.printYn
                billingRequest.key = "receiveMessageOpenFront"
                billingRequest.limit = 1
                activity.showBannerDialog(
                    billingRequest,
                    onAction = RewardAdCallback(onDismiss),
                    isAd = false
                )
            }
        } else {
            onDismiss(2)
        }
    }
}
