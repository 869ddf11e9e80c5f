/*
 * Shows a non-cancelable purchase dialog for slot "sendMessageReward" with reward type 2. Its
 * positive button sends the stored GIF through MenRewardRetryHandler with gift type "e".
 * SendMessageCheckHandler's GIF constructor uses this class as its men's reward action.
 */
package com.zaldebex.global.feature_message.fragment

import app.banner.showDialog
import app.core.context.AppConfig
import com.zaldebex.global.common_model.message.GifItemData
import app.dialog2.PurchaseRequest

internal class MenRewardDialogAction(
    host: MessageFragment,
    target: GifItemData,
) : () -> Unit {
    private val fragment = host
    private val data: GifItemData = target

    private fun MessageFragment.onMenRewardDialogAction() {
        val request = PurchaseRequest().apply {
            adUnitId = AppConfig.admobUnitData.sendMessageReward.printYn
            slotId = "sendMessageReward"
            rewardType = 2
        }
        showDialog(
            request,
            isCancelable = false,
            onPositive = MenRewardRetryHandler(fragment, data)
        )
    }

    override fun invoke() {
        fragment.onMenRewardDialogAction()
    }
}
