package com.zaldebex.global.feature_message.fragment

import android.os.Bundle

/**
 * 메시지 전송 리워드 다이얼로그 결과 콜백.
 *
 * 결과 코드 3으로 onResult를 호출한다.
 */
internal class SendMessageRewardCallback(
    private val onResult: (Int) -> Unit
) : (Bundle?) -> Unit {
    override fun invoke(bundle: Bundle?) {
        onSendMessageRewardDone(bundle)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSendMessageRewardDone(bundle: Bundle?) {
        // Code 3 is reported whatever the bundle holds, including null.
        onResult(3)
        return
    }
}
