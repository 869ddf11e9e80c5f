/*
 * Shows the same error toast for every failure. The throwable is ignored, even when it is null.
 */
package com.zaldebex.global.feature_message.fragment

import com.zaldebex.global.feature_message.R
import app.util2.showToast

/**
 * 에러 발생 시 토스트 표시.
 */
internal class ScrollErrorHandler(
    private val fragment: MessageFragment
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        showToast(fragment, R.string.error_message_text)
    }
}
