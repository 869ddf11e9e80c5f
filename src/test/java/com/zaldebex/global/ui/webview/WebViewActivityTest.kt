package com.zaldebex.global.ui.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.webkit.WebResourceRequest
import app.core.context.AppConfig
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import backend.Backend
import modules.SharedPreferencesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 17: a web page opened from the app (the terms page, as the login screen opens it) and a bridge call it makes. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aPageOpenedFromTheAppLoadsAndItsBridgeCallIsAnswered() {
        val context = RuntimeEnvironment.getApplication()
        // The server setting the app reads at start, in the app's own preferences file.
        val preferences = AppPreferences(SharedPreferencesModule().createEncryptedPreferences(context))
        backend.install(preferences)
        ServerConfigManager(preferences).pushStoredServerInfo()
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra("KEY_URL", AppConfig.termsUrl).putExtra("PAGE_MODE", "FULL_SCREEN_PAGE")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(getMainLooper()).idle()
        val webView = shadowOf(activity.binding.webView)
        assertEquals(backend.url + "/cs/policy/termsofservice?forceStart=1", webView.lastLoadedUrl)

        // The page's bridge queue asks to switch the vibration effect; the app stores it and answers the page.
        val before = activity.preferenceUtil.isVibrationEffect
        val queue = """[{"handlerName":"appScript","data":{"cmd":"toggleVibrationEffect"},"callbackId":"cb_1"}]"""
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("yy://return/_fetchQueue/$queue")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(activity.binding.webView, request))
        shadowOf(getMainLooper()).idle()

        assertEquals(!before, activity.preferenceUtil.isVibrationEffect)
        val answer = webView.lastLoadedUrl
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("))
        val plain = answer.replace("\\", "").replace("\"", "")
        assertTrue(answer, plain.contains("cmd:setToggleVibrationEffect,isOn:" + if (before) "n" else "y"))
    }
}
