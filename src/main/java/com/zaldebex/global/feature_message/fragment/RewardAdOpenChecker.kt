/*
 * When condition is false, it passes 2 to onResult. When condition is true and the type is the
 * received-message open type, it shows a non-cancelable PurchaseRequest dialog, and that dialog's
 * positive result later passes 3 to onResult.
 */
package com.zaldebex.global.feature_message.fragment

import app.banner.showDialog
import app.core.context.AppConfig
import app.dialog2.PurchaseRequest

internal class RewardAdOpenChecker(
    private val type: String,
    private val fragment: MessageListFragment,
    private val onResult: (Int) -> Unit
) : Function1<Boolean, Unit> {
  override fun invoke(condition: Boolean) {
    if (condition) {
      // Any other type with condition true shows nothing and never calls onResult.
      if (type == "REWARD_AD_TYPE_OPEN_RECEIVED_MESSAGE") {
        val purchaseRequest = PurchaseRequest()
        purchaseRequest.adUnitId = AppConfig.admobUnitData.receiveMessageOpenFront.printYn
        purchaseRequest.slotId = "receiveMessageOpenFront"
        purchaseRequest.rewardType = 1
        fragment.showDialog(
            purchaseRequest,
            isCancelable = false,
            onPositive = RewardAdCompletedHandler(onResult)
        )
      }
    } else {
      onResult(2)
    }
  }
}
