package com.zaldebex.global.ui.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.webkit.WebResourceRequest
import app.core.context.AppConfig
import backend.Backend
import com.zaldebex.global.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 17: a web page opened from the app (the terms page, as the login screen opens it) and a bridge call it makes, once. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val backend = Backend().start()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun aPageOpenedFromTheAppLoadsAndItsBridgeCallIsAnswered() {
        val context = RuntimeEnvironment.getApplication()
        // The app has started: its stored server setting points at the backend, as the launcher sets it.
        backend.install((context as MainApplication).preferenceUtil)
        context.accessUrlUtil.pushStoredServerInfo()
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

        // The same command again within a second is taken as the page's double call and dropped.
        webView.webViewClient.shouldOverrideUrlLoading(activity.binding.webView, request)
        shadowOf(getMainLooper()).idle()
        assertEquals(!before, activity.preferenceUtil.isVibrationEffect)
    }
}
