/*
 * Opens the web screen over an in-process backend and feeds it bridge calls the way the page's
 * script delivers them: as a fetch-queue URL passed to the web view client's
 * shouldOverrideUrlLoading. Each test points the app's stored server at the backend before
 * building the screen. One test buys a product through the bridge with a fake billing store and
 * checks that only the pay-try order is recorded after the store flow ends cancelled. The other
 * checks the loaded page URL, a vibration toggle and its answer, and that a repeat within a second
 * is dropped. After each test the store's products are cleared and the backend stops.
 */
package com.zaldebex.global.ui.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.webkit.WebResourceRequest
import app.core.context.AppConfig
import android.view.View
import backend.Backend
import backend.PayOrder
import backend.Payment
import backend.wallet
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.zaldebex.global.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A web page opened from the app (the terms page, as the login screen opens it) and a bridge call it makes, once. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val backend = Backend().start()

    @After
    fun stop() {
        // Clearing the store keeps a product added by one test out of the next.
        BillingClient.Store.clear()
        backend.shutdown()
    }

    /** The page's bridge hands the app one call, as its queue returns it. */
    private fun bridgeCall(activity: WebViewActivity, data: String): Boolean {
        // The queue is a one-element JSON array carrying the command under data with a callback
        // id. It is placed raw in the URL path after the fetch-queue prefix, which is where the
        // client reads it from.
        val queue = """[{"handlerName":"appScript","data":$data,"callbackId":"cb_1"}]"""
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("yy://return/_fetchQueue/$queue")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client's return value is passed back so the test can assert it; true means the URL
        // was taken as a bridge message instead of being loaded.
        return shadowOf(activity.binding.webView).webViewClient.shouldOverrideUrlLoading(activity.binding.webView, request)
    }

    /**
     * From a page: a product the page buys gets its order from the pay try (api/inAppPayTry), then the
     * store's purchase flow ends cancelled: nothing is recorded and the page stays, its loading hidden.
     */
    @Test
    fun aProductAPageBuysGetsItsOrderAndEndsCancelled() {
        val context = RuntimeEnvironment.getApplication() as MainApplication
        backend.install(context.preferenceUtil)
        context.accessUrlUtil.pushStoredServerInfo()
        // Member 101 must already exist in the backend state, because getValue throws if the key
        // is missing.
        val member = backend.state.members.getValue(101)
        // signIn returns the token the app stores, so the pay-try call goes out as this member.
        context.preferenceUtil.authToken = backend.state.signIn(member, "device-1")
        // The price is given as text and in micro-units: 4_990_000 micros is 4.99 USD.
        BillingClient.Store.products += ProductDetails("amber_10", "inapp", "amber_10",
            ProductDetails.OneTimePurchaseOfferDetails("$4.99", 4_990_000, "USD"), null)
        val intent = Intent(context, WebViewActivity::class.java).putExtra("KEY_URL", AppConfig.accountUrl)
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        shadowOf(getMainLooper()).idle()

        assertTrue(bridgeCall(activity, """{"cmd":"buyProduct","data":{"marketItemCode":"amber_10","itemCode":"amber_10","itemBuySlct":"p"}}"""))
        val orders = backend.state.table<PayOrder>("payOrders")
        val end = System.currentTimeMillis() + 5000
        // Waits up to five seconds for an order to be recorded and the loading layer to leave the
        // visible state, idling the main looper and sleeping 20 ms on each pass.
        while ((orders.isEmpty() || activity.binding.progressLayout.visibility == View.VISIBLE) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly one order exists, for this member and product code; no payment and zero amber
        // show that the cancelled store flow recorded nothing more.
        assertEquals(listOf(member.memNo to "amber_10"), orders.map { it.memNo to it.payCode })
        assertEquals(0, backend.state.table<Payment>("payments").size)
        assertEquals(0, backend.state.wallet(member.memNo).amber)
        assertEquals(View.GONE, activity.binding.progressLayout.visibility)
        assertFalse(activity.isFinishing)
    }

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
        // The terms URL is resolved against the backend URL, with forceStart=1 appended.
        assertEquals(backend.url + "/cs/policy/termsofservice?forceStart=1", webView.lastLoadedUrl)

        // The page's bridge queue asks to switch the vibration effect; the app stores it and answers the page.
        val before = activity.preferenceUtil.isVibrationEffect
        val toggle = """{"cmd":"toggleVibrationEffect"}"""
        assertTrue(bridgeCall(activity, toggle))
        shadowOf(getMainLooper()).idle()

        assertEquals(!before, activity.preferenceUtil.isVibrationEffect)
        val answer = webView.lastLoadedUrl
        // The reply goes to the page as a javascript URL into the bridge; the failure message
        // prints the whole URL.
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("))
        // Backslashes and quotes are stripped so the JSON fields read as plain key:value text.
        // isOn holds the new state: n if it was on before, y if it was off.
        val plain = answer.replace("\\", "").replace("\"", "")
        assertTrue(answer, plain.contains("cmd:setToggleVibrationEffect,isOn:" + if (before) "n" else "y"))

        // The same command again within a second is taken as the page's double call and dropped.
        bridgeCall(activity, toggle)
        shadowOf(getMainLooper()).idle()
        // The setting still matches the first toggle, so the second call changed nothing.
        assertEquals(!before, activity.preferenceUtil.isVibrationEffect)
    }
}
