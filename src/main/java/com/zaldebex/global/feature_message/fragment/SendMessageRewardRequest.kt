/*
 * Shows the same non-cancelable sendMessageReward purchase dialog as SendMessageRewardHandler2. It
 * takes no argument, so it fits plain click callbacks.
 */
package com.zaldebex.global.feature_message.fragment

import app.core.context.AppConfig
import app.banner.showDialog
import app.dialog2.PurchaseRequest

/**
 * 텍스트 전송용 리워드 다이얼로그 표시.
 *
 * 결과는 [SendMessageMenRewardCallback]로 전달된다.
 */
internal class SendMessageRewardRequest(
    private val fragment: MessageFragment,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        val purchaseRequest = PurchaseRequest().also {
            it.adUnitId = AppConfig.admobUnitData.sendMessageReward.printYn
            it.slotId = "sendMessageReward"
            it.rewardType = 2
        }
        // The text reaches SendMessageMenRewardCallback only through the dialog's positive result.
        fragment.showDialog(
            purchaseRequest,
            isCancelable = false,
            onPositive = SendMessageMenRewardCallback(fragment, text)
        )
        return
    }
}
