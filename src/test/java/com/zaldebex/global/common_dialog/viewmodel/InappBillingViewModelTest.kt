/*
 * Runs the in-app purchase path end to end against an in-process Backend. The view model asks the
 * server for a pay try and launches the billing flow through BillingManager with the returned
 * order id. When BillingManager reports a sent purchase, the listener forwards it to
 * requestPayEnd. Real Retrofit and OkHttp reach the backend's URL with the signed-in session
 * cookie, while BillingClient.Store sets what the billing flow returns. On the first buy the store
 * has no flow result, so nothing is recorded. On the second buy it returns a purchase, so pay end
 * runs and the member's wallet gains amber.
 */
package com.zaldebex.global.common_dialog.viewmodel

import android.app.Activity
import android.os.Looper.getMainLooper
import app.billing.BillingManager
import app.pay.PayDelegate
import app.pay2.PayRepositoryImpl
import app.pay3.PayEndUseCase
import app.pay3.PayTryUseCase
import app.profile3.GetItemInfoUseCase
import app.remote.api.AppApiService
import app.network.adapter.FlowCallAdapterFactory
import backend.Backend
import backend.wallet
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_model.billing.PayEndResult
import com.zaldebex.global.common_model.billing.PayTryResult
import com.zaldebex.global.core_network.service.PayService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/**
 * The in-app amber purchase as InappPurchaseDialog runs it: pay try on the server, the billing flow,
 * then pay end with what BillingManager sends. The billing stand-in answers unpaid unless the test
 * puts a purchase in its store.
 */
@RunWith(RobolectricTestRunner::class)
class InappBillingViewModelTest {
    /**
     * Started in a field initializer, so each test instance gets its own running backend, shut
     * down in stop.
     */
    private val backend = Backend().start()
    private val store = BillingClient.Store

    @After
    fun stop() {
        // Store is reached through the class rather than an instance, so its products and flow
        // result are cleared here to keep them out of the next test.
        store.clear()
        backend.shutdown()
    }

    @Test
    fun aCancelledFlowRecordsNothingAndATestPurchaseIsRecordedAndCreditsItsAmber() = runBlocking {
        val member = backend.state.members.values.first()
        // signIn returns a token for this member and device; the interceptor sends it as the
        // HONEY_ENC_DATA cookie on every request.
        val token = backend.state.signIn(member, "device-1")
        val client = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        // Retrofit requires the base URL to end with a slash, hence the appended "/".
        val payService = Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory())
            .build().create(PayService::class.java)
        val payRepository = PayDelegate(PayRepositoryImpl(payService))
        // The item list is not loaded here, so the view model's item source is never called.
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppApiService::class.java)) { _, _, _ -> error("unused") } as AppApiService
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The use cases and billing manager are properties set after construction, here wired to
        // the real repository and this activity.
        val viewModel = InappBillingViewModel(RuntimeEnvironment.getApplication(), GetItemInfoUseCase(unused)).apply {
            payTryUseCase = PayTryUseCase(payRepository)
            payEndUseCase = PayEndUseCase(payRepository)
            billingManager = BillingManager(activity)
        }
        val ended = mutableListOf<PayEndResult?>()
        // Only onPurchaseSent is overridden; it passes the purchase JSON and the payEnd callback
        // to requestPayEnd and records each result it gets.
        val listener = object : BillingManager.BillingListener {
            override fun onPurchaseSent(payData: JSONObject, success: Boolean, billingData: BillingItemData?, payEnd: () -> Unit) {
                viewModel.requestPayEnd(payData, payEnd) { ended += it }
            }
        }
        // A single product priced at 4.99 USD, with the price in micros: 4.99 × 1,000,000 =
        // 4,990,000.
        store.products += ProductDetails("amber_10", "inapp", "Amber 10", ProductDetails.OneTimePurchaseOfferDetails("$4.99", 4_990_000, "USD"), null)

        // Requests a pay try, idles the main looper until the server has answered, then launches
        // the purchase flow with the returned orderId. It returns the try so the caller can check
        // rtnCode.
        fun buy(): PayTryResult {
            var payTry: PayTryResult? = null
            viewModel.requestPayTry("amber_10", "USD", "4.99") { payTry = it }
            idleUntil { payTry != null }
            runBlocking { viewModel.billingManager.launchPurchaseFlow(BillingItemData(marketItemCode = "amber_10", orderId = payTry!!.orderId, itemBuySlct = "p"), activity, listener) }
            return payTry!!
        }

        // The pay try succeeds with rtnCode 1. With no flow result set, no purchase comes back, so
        // no pay end runs and the wallet stays at 0.
        assertEquals(1, buy().rtnCode)
        assertEquals(emptyList<PayEndResult?>(), ended)
        assertEquals(0, backend.state.wallet(member.memNo).amber)

        // The flow now returns a purchase of amber_10 with token tok-1; the productId and
        // purchaseToken in the JSON match the separate arguments.
        store.flowResult = BillingClient.BillingResponseCode.OK to
            listOf(Purchase("{\"productId\":\"amber_10\",\"purchaseToken\":\"tok-1\"}", "sig", "GPA.1", "tok-1", listOf("amber_10"), 1, "inapp"))
        buy()
        // Pay end arrives later, so the test waits for exactly one result. An rtnCode of 1 and 10
        // amber in the wallet show the server recorded the purchase.
        idleUntil { ended.size == 1 }
        assertEquals(1, ended.single()?.rtnCode)
        assertEquals(10, backend.state.wallet(member.memNo).amber)
    }

    /**
     * Polls for up to 5 seconds, running main-looper tasks and sleeping 20 ms between checks. It
     * returns quietly on timeout, leaving the assertion that follows to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
