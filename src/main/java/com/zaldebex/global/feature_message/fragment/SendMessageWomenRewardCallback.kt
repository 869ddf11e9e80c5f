/*
 * Ignores the contents of the result bundle, which may be null. Each call sends the stored text
 * once through the given fragment, the same way SendMessageMenRewardCallback does.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle

/**
 * [SendMessageRewardHandler2]의 리워드 다이얼로그 결과 콜백.
 *
 * 결과 코드 "e"로 [MessageFragment.sendMessageResult]를 호출한다.
 */
internal class SendMessageWomenRewardCallback(
    private val fragment: MessageFragment,
    private val text: String
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        onSendMessageRewardClosed(bundle)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSendMessageRewardClosed(bundle: Bundle?) {
        // Same code "e" as SendMessageMenRewardCallback, so both reward paths end in the same send result.
        MessageFragment.sendMessageResult(fragment, text, "e")
        return
    }
}
