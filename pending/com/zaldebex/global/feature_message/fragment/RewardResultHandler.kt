/*
 * Bundle callback that ignores its bundle and sends a reward message with gift message type "a",
 * unlike the "e" handlers.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle

internal class RewardResultHandler(host: MessageFragment) : (Bundle) -> Unit {
    private val fragment = host

    private fun MessageFragment.onRewardResult(bundle: Bundle) {
        sendRewardMessage(giftMsgType = "a")
    }

    override fun invoke(p1: Bundle) {
        fragment.onRewardResult(p1)
    }
}
