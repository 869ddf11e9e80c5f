/*
 * Shows the reward purchase dialog for sending a message, built from the sendMessageReward config
 * entry. Its reward result goes to SendMessageRewardCallback, which reports a code to onResult. It
 * matches RequestVideoChatRewardHandler except for the key and the config source.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import app.core.context.AppConfig
import dialogs.showDialog
import popup.PurchaseRequest

/**
 * 메시지 전송용 리워드 다이얼로그 표시.
 */
internal class SendMessageRewardHandler(
    private val fragment: MessageFragment,
    private val onResult: (Int) -> Unit
) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onSendMessageRewardRequested(p1)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSendMessageRewardRequested(bundle: Bundle?) {
        val purchaseRequest = PurchaseRequest().also {
            it.printYn = AppConfig.config().sendMessageReward.printYn
            it.key = "sendMessageReward"
            it.type = 2
        }
        fragment.showDialog(
            purchaseRequest,
            hasOldPrice = false,
            onReward = SendMessageRewardCallback(onResult)
        )
        return
    }
}
