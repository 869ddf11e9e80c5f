/*
 * Records the chosen login platform on the activity and then closes and forgets any stored login
 * dialog.
 */
package com.zaldebex.global.ui.webview

class LoginPlatformHandler(
    private val activity: WebViewActivity
) : (String) -> Unit {
    fun onLoginPlatformSelected(loginPlatform: String) {
        activity.setLoginPlatform(loginPlatform)
        // The ?. call skips dismissal when no dialog is stored; clearing the reference afterwards
        // stops a dismissed dialog from being kept.
        activity.getLoginDialog()?.dismiss()
        activity.setLoginDialog(null)
    }

    override fun invoke(p1: String) {
        onLoginPlatformSelected(p1)
    }
}
