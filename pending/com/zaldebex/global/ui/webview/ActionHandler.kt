/*
 * Wraps a reload of the activity's page as a no-argument function value.
 */
package com.zaldebex.global.ui.webview

class ActionHandler(
    private val activity: WebViewActivity
) : () -> Unit {
    fun performAction() {
        activity.reloadPage()
    }

    override fun invoke() {
        performAction()
    }
}
