/*
 * Shows a toast with a fixed error message on the activity each time this function object is
 * invoked.
 */
package com.zaldebex.global.ui.webview

import com.zaldebex.global.common_util.extension.showToast

class ErrorToastHandler(
    private val activity: WebViewActivity
) : () -> Unit {
    fun showErrorToast() {
        activity.showToast("에러 발생")
    }

    override fun invoke() {
        showErrorToast()
    }
}
