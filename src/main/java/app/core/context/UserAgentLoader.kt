/*
 * Copies the default WebView user agent into AppConfig.userAgent, then destroys the temporary
 * WebView.
 */
package app.core.context

import android.content.Context
import android.webkit.WebView

class UserAgentLoader(private val context: Context) {
    fun loadUserAgent() {
        val webView = WebView(context)
        val userAgent = webView.settings.userAgentString
        AppConfig.userAgent = userAgent
        webView.destroy()
    }
}
