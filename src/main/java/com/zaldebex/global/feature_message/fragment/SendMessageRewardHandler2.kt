/*
 * Shows the non-cancelable reward purchase dialog for sending text when a Bundle result arrives.
 * Its positive result goes to SendMessageWomenRewardCallback with the fragment and the text.
 * SendMessageRewardRequest builds the same request but takes no argument and uses
 * SendMessageMenRewardCallback.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import app.core.context.AppConfig
import app.banner.showDialog
import app.dialog2.PurchaseRequest

/**
 * Bundle 결과 수신 시 텍스트 전송용 리워드 다이얼로그 표시.
 *
 * 결과는 [SendMessageWomenRewardCallback]로 전달된다.
 */
internal class SendMessageRewardHandler2(
    private val fragment: MessageFragment,
    private val text: String
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        onSendMessageRewardShown(bundle)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSendMessageRewardShown(bundle: Bundle?) {
        val purchaseRequest = PurchaseRequest().also {
            it.adUnitId = AppConfig.admobUnitData.sendMessageReward.printYn
            it.slotId = "sendMessageReward"
            it.rewardType = 2
        }
        fragment.showDialog(
            purchaseRequest,
            isCancelable = false,
            onPositive = SendMessageWomenRewardCallback(fragment, text)
        )
        return
    }
}
