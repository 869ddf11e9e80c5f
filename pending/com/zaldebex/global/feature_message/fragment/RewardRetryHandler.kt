/*
 * Bundle callback that ignores its bundle and sends a reward message typed "e", the same action as
 * RewardCancelHandler.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle

internal class RewardRetryHandler(host: MessageFragment) : (Bundle) -> Unit {
    private val fragment = host

    private fun MessageFragment.onRewardRetry(bundle: Bundle) {
        sendRewardMessage(giftMsgType = "e")
    }

    override fun invoke(p1: Bundle) {
        fragment.onRewardRetry(p1)
    }
}
