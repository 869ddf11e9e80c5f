/*
 * Shows a toast on the activity built from a fixed prefix, a space and the message passed to
 * invoke.
 */
package com.zaldebex.global.ui.webview

import com.zaldebex.global.common_util.extension.showToast

class FailureToastHandler(
    private val activity: WebViewActivity
) : (String) -> Unit {
    fun showFailureToast(message: String) {
        // For the message "timeout", the toast text is the prefix followed by " timeout".
        activity.showToast("실패 $message")
    }

    override fun invoke(p1: String) {
        showFailureToast(p1)
    }
}
