/*
 * Builds the video chat reward purchase request and shows it as a dialog from the fragment. The
 * dialog's reward result goes to RequestVideoChatRewardCallback, which reports a code to onResult.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import app.core.context.AppConfig
import dialogs.showDialog
import popup.PurchaseRequest

/**
 * 화상채팅 리워드 다이얼로그 표시.
 */
internal class RequestVideoChatRewardHandler(
    private val fragment: MessageFragment,
    private val onResult: (Int) -> Unit
) : (Bundle?) -> Unit {
    override fun invoke(p1: Bundle?) {
        onRequestVideoChatRewardRequested(p1)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onRequestVideoChatRewardRequested(bundle: Bundle?) {
        val purchaseRequest = PurchaseRequest().also {
            // printYn is read from AppConfig each time the handler runs, not when it is built.
            it.printYn = AppConfig.config().requestVideoChatReward.printYn
            it.key = "requestVideoChatReward"
            it.type = 2
        }
        fragment.showDialog(
            purchaseRequest,
            hasOldPrice = false,
            onReward = RequestVideoChatRewardCallback(onResult)
        )
        return
    }
}
