/*
 * Bundle callback that ignores its bundle and shows a non-cancelable "sendMessageReward" purchase
 * dialog with reward type 2. The dialog's positive button sends the stored GIF through
 * WomenRewardCancelHandler with gift type "e". SendMessageCheckHandler's GIF constructor invokes
 * it with an empty Bundle when the one-button dialog's first button is pressed.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import app.banner.showDialog
import app.core.context.AppConfig
import com.zaldebex.global.common_model.message.GifItemData
import app.dialog2.PurchaseRequest

internal class WomenRewardDialogAction(
    host: MessageFragment,
    target: GifItemData,
) : (Bundle) -> Unit {
    private val fragment = host
    private val data: GifItemData = target

    private fun MessageFragment.onWomenRewardResult(bundle: Bundle) {
        val request = PurchaseRequest().apply {
            adUnitId = AppConfig.admobUnitData.sendMessageReward.printYn
            slotId = "sendMessageReward"
            rewardType = 2
        }
        showDialog(
            request,
            isCancelable = false,
            onPositive = WomenRewardCancelHandler(fragment, data)
        )
    }

    override fun invoke(bundle: Bundle) {
        fragment.onWomenRewardResult(bundle)
    }
}
