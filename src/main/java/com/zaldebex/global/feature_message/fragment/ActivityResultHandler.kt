/*
 * Called with the outcome of a launched activity. The result code and data are not read, so any
 * outcome, including a cancel, still sends the captured text.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.activity.result.ActivityResult

/**
 * 액티비티 결과 수신 콜백.
 *
 * 빈 결과 코드로 [MessageFragment.sendMessageResult]를 호출한다.
 */
internal class ActivityResultHandler(
    private val fragment: MessageFragment,
    private val text: String
) : (ActivityResult) -> Unit {
    override fun invoke(activityResult: ActivityResult) {
        onActivityResult(activityResult)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onActivityResult(activityResult: ActivityResult) {
        MessageFragment.sendMessageResult(fragment, text, "")
        return
    }
}
