/*
 * Turns a Bundle result callback into a text send. Whatever bundle arrives, including null, each
 * invocation sends the captured text once through MessageFragment.sendMessageResult.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle

/**
 * 텍스트 전송 결과 콜백.
 *
 * 결과 코드 "a"로 [MessageFragment.sendMessageResult]를 호출한다.
 */
internal class SendMessageAmberCallback(
    private val fragment: MessageFragment,
    private val text: String
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        onSendMessageAccepted(bundle)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSendMessageAccepted(bundle: Bundle?) {
        // Result code "a" marks a plain accepted send, unlike "e" used after a reward dialog.
        MessageFragment.sendMessageResult(fragment, text, "a")
        return
    }
}
