/*
 * Never reads the bundle it receives. Any dialog result, even null, leads to the same single send
 * of the text captured at construction, made on the fragment captured with it.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle

/**
 * [SendMessageRewardRequest]의 리워드 다이얼로그 결과 콜백.
 *
 * 결과 코드 "e"로 [MessageFragment.sendMessageResult]를 호출한다.
 */
internal class SendMessageMenRewardCallback(
    private val fragment: MessageFragment,
    private val text: String
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        onSendMessageRetried(bundle)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSendMessageRetried(bundle: Bundle?) {
        // Code "e" is passed with the original text so the send can go on after the reward dialog.
        MessageFragment.sendMessageResult(fragment, text, "e")
        return
    }
}
