/*
 * Tests the amber shop and the subscription screen against the local backend, with prices taken
 * from products placed in BillingClient.Store. Each test signs a member in and builds Retrofit
 * services that send its token as a cookie. The view models are wired to pay use cases that share
 * one PayDelegate, and their state flows are awaited with idleUntil. A purchase first gets an
 * order from the server, then launches the billing flow. The listener is never called and the
 * member's wallet stays empty. The last test goes through SubscribeActivity and the app's own
 * graph instead of hand-built view models.
 */
package com.zaldebex.global.ui.bm

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.di.SubscribeScreen
import app.di.ItemStateHolder
import com.zaldebex.global.MainApplication
import com.zaldebex.global.core.model.core_bm_model.AmberInfoModel
import com.zaldebex.global.core.model.core_bm_model.BoostInfoModel
import com.zaldebex.global.core.model.core_bm_model.ItemInfoResultModel
import com.zaldebex.global.core.model.core_bm_model.SubscribeInfoModel
import androidx.lifecycle.SavedStateHandle
import app.amber.AmberListFetcher
import app.amber.ItemInfoFetcher
import app.amber.SubscribeBenefitFetcher
import app.amber.SubscribeListSource
import app.billing.BillingManager
import app.bm.AmberRepository
import app.di.ChatMessageComponents
import app.di.SubscribeStatus
import app.network.adapter.FlowCallAdapterFactory
import app.pay.PayDelegate
import app.pay2.PayRepositoryImpl
import app.pay3.PayCheckUseCase
import app.pay3.PayEndUseCase
import app.pay3.PayTryUseCase
import app.res.DrawableIds
import app.subscription.SubscriptionRepository
import backend.Backend
import backend.wallet
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.core_network.service.BmService
import com.zaldebex.global.core_network.service.PayService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The shop through its own view models: the amber and subscription lists come from the
 * backend with the store's prices, and a purchase passes the server's checks, then ends unpaid on
 * the billing stand-in, so nothing is recorded.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseShopJobTest {
    private val backend = Backend().start()
    /**
     * One shared product list. stop clears it so products from one test never reach the next.
     */
    private val store = BillingClient.Store

    @After
    fun stop() {
        store.clear()
        backend.shutdown()
    }

    /**
     * The price text divides micros by a million: 4_990_000 becomes "$4.99". The id is also used
     * as the title.
     */
    private fun product(id: String, type: String, micros: Long) =
        ProductDetails(id, type, id, ProductDetails.OneTimePurchaseOfferDetails("$" + micros / 1_000_000.0, micros, "USD"), null)

    @Test
    fun theAmberShopListsTheStoreItemsAndAPurchaseEndsUnpaid() {
        // The first stored member, whose wallet is checked at the end.
        val member = backend.state.members.values.first()
        val retrofit = retrofit(backend.state.signIn(member, "device-1"))
        // One PayDelegate backs the check, try and end use cases, so all of them send the same
        // token.
        val payRepository = PayDelegate(PayRepositoryImpl(retrofit.create(PayService::class.java)))
        // A plain resumed Activity is enough to host BillingManager and the purchase flow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = AmberPurchaseViewModel(
            RuntimeEnvironment.getApplication(),
            AmberListFetcher(AmberRepository(SubscriptionRepository(retrofit.create(BmService::class.java)))),
            PayCheckUseCase(payRepository)
        ).apply {
            // These are set as properties after construction, so they must be in place before any
            // purchase call.
            payTryUseCase = PayTryUseCase(payRepository)
            payEndUseCase = PayEndUseCase(payRepository)
            billingManager = BillingManager(activity)
        }
        // The store lists amber_10 before amber_3. The expected amber_3, amber_10 order therefore
        // comes from the view model, not from the store.
        store.products += product("amber_10", "inapp", 4_990_000)
        store.products += product("amber_3", "inapp", 1_990_000)

        viewModel.reloadProducts()
        // Waits for the list built from the backend's items and the store's products.
        idleUntil { viewModel.container.stateFlow.value.status == ChatMessageComponents.Success }
        val items = viewModel.container.stateFlow.value.amberList.map { it as BillingItemData }
        assertEquals(listOf("amber_3", "amber_10"), items.map { it.marketItemCode })
        // Each item carries the label drawable that matches its market code.
        assertEquals(listOf(DrawableIds.label_amber_3, DrawableIds.label_amber_10), items.map { it.itemImgRes })

        var ordered: BillingItemData? = null
        // items[1] is amber_10. The callback receives the order made from it once the server's
        // checks pass.
        viewModel.requestPurchase(items[1]) { ordered = it }
        idleUntil { ordered != null }
        // A non-empty order id shows the server accepted the purchase attempt.
        assertTrue(ordered!!.orderId.isNotEmpty())
        val sent = mutableListOf<JSONObject>()
        runBlocking {
            // runBlocking waits for the flow launch to return before the checks below.
            viewModel.billingManager.launchPurchaseFlow(ordered!!, activity, object : BillingManager.BillingListener {
                override fun onPurchaseSent(payData: JSONObject, success: Boolean, billingData: BillingItemData?, payEnd: () -> Unit) { sent += payData }
            })
        }
        // With a condition that never holds, idleUntil runs the looper for its full 3 s, giving
        // any late callback time to arrive before `sent` is checked.
        idleUntil { false }
        assertEquals(emptyList<JSONObject>(), sent)
        // The member's amber is still 0, so nothing was credited.
        assertEquals(0, backend.state.wallet(member.memNo).amber)
    }

    @Test
    fun theSubscriptionScreenLoadsItsTermsAndAPurchaseTapEndsUnpaid() {
        val retrofit = retrofit(backend.state.signIn(backend.state.members.values.first(), "device-1"))
        val amberRepository = AmberRepository(SubscriptionRepository(retrofit.create(BmService::class.java)))
        val payRepository = PayDelegate(PayRepositoryImpl(retrofit.create(PayService::class.java)))
        // One subscription product whose base plans are the terms, as the billing code asks for them.
        store.products += ProductDetails("service_subscribe_product", "subs", "Premium", null,
            listOf("1w" to 2_990_000L, "1m" to 9_990_000L, "3m" to 24_990_000L, "6m" to 39_990_000L).map { (term, micros) ->
                ProductDetails.SubscriptionOfferDetails("product-premium-$term", "offer-$term",
                    ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase("$" + micros / 1_000_000.0, micros, "USD"))))
            })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = SubscribeViewModel(
            RuntimeEnvironment.getApplication(), Dispatchers.IO, SubscribeListSource(amberRepository),
            SubscribeBenefitFetcher(amberRepository), PayCheckUseCase(payRepository), ItemInfoFetcher(amberRepository),
            SavedStateHandle()
        ).apply {
            payTryUseCase = PayTryUseCase(payRepository)
            billingManager = BillingManager(activity)
        }

        // Loading starts with the view model itself, so there is no explicit load call.
        idleUntil { viewModel.container.stateFlow.value.status == SubscribeStatus.Loaded }
        val state = viewModel.container.stateFlow.value
        // Highest price first.
        assertEquals(listOf("6m", "3m", "1m", "1w").map { "product-premium-$it" }, state.subscribeList.map { it.marketItemCode })
        // The four benefits come from the backend.
        assertEquals(4, state.benefitList.size)

        // The screen shows the dearest term; its purchase button passes the server's checks, then the store ends it unpaid.
        val sent = mutableListOf<JSONObject>()
        val listener = object : BillingManager.BillingListener {
            override fun onPurchaseSent(payData: JSONObject, success: Boolean, billingData: BillingItemData?, payEnd: () -> Unit) { sent += payData }
        }
        var ordered: BillingItemData? = null
        // Renders SubscribeScreen alone with the loaded state. The purchase callback calls
        // purchaseItem and records the order; the other callbacks do nothing.
        activity.setContentView(ComposeView(activity).apply {
            setContent { SubscribeScreen(state, SubscribeInfoModel("N", null, ""), 0, { viewModel.purchaseItem(it) { order -> ordered = order } }, {}, {}, {}) }
        })
        // Lets composition and layout run so the button's text view exists.
        shadowOf(getMainLooper()).idle()
        // The purchase button is found by the prefix of its text.
        val button = texts(activity.window.decorView).first { it.text.startsWith("subscribeButtonFormat") }
        // The button names the first, and dearest, term's price.
        assertTrue(button.text.contains(state.subscribeList[0].formattedPrice))
        // The walk starts at the text view itself and goes up its parents, clicking the first view
        // that has a click listener.
        generateSequence(button as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idleUntil { ordered != null }
        // The order is for the 6m term the button showed.
        assertEquals("product-premium-6m", ordered!!.marketItemCode)
        runBlocking { viewModel.billingManager.launchPurchaseFlow(ordered!!, activity, listener) }
        idleUntil { false }
        assertEquals(emptyList<JSONObject>(), sent)
        // subscribedUntil is still 0, so no subscription was recorded.
        assertEquals(0L, backend.state.wallet(backend.state.members.values.first().memNo).subscribedUntil)
    }

    /**
     * The subscription screen as my page opens it (signed in, the main screen's item info loaded): it makes its
     * view models through the app's graph and shows the dearest term's purchase button at the store's price.
     */
    @Test
    fun theSubscriptionScreenMyPageOpensShowsItsDearestTerm() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The backend is installed and the server info pushed before the activity exists, so the
        // app's own network layer reaches the backend.
        backend.install(app.preferenceUtil)
        app.accessUrlUtil.pushStoredServerInfo()
        // The token is stored in the preferences, so the app's own client sends it for member 101.
        app.preferenceUtil.authToken = backend.state.signIn(backend.state.members.getValue(101), "device-1")
        // Item info is set ahead of time, as the main screen leaves it before my page opens this
        // screen.
        ItemStateHolder.updateItemInfo(ItemInfoResultModel(SubscribeInfoModel("N", null, ""), AmberInfoModel(0), BoostInfoModel(3, "N", 1800f, 0f)))
        store.products += ProductDetails("service_subscribe_product", "subs", "Premium", null,
            listOf("1w" to 2_990_000L, "1m" to 9_990_000L, "3m" to 24_990_000L, "6m" to 39_990_000L).map { (term, micros) ->
                ProductDetails.SubscriptionOfferDetails("product-premium-$term", "offer-$term",
                    ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase("$" + micros / 1_000_000.0, micros, "USD"))))
            })

        // setup runs create, start and resume. The screen makes its view models itself.
        val controller = Robolectric.buildActivity(SubscribeActivity::class.java).setup()
        // A lambda, so each call reads the current views again.
        val buttons = { texts(controller.get().window.decorView).filter { it.text.startsWith("subscribeButtonFormat") } }
        idleUntil { buttons().isNotEmpty() }
        // Exactly one button is shown, and it has the 6m price: 39_990_000 micros gives "$39.99".
        assertTrue(buttons().single().text.contains("$39.99"))
        // Takes the activity through the rest of its lifecycle before stop shuts the backend down.
        controller.pause().stop().destroy()
    }

    /**
     * Collects every TextView beneath the view, depth first and in child order.
     */
    private fun texts(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull(view as? TextView)

    /**
     * Retrofit requires the base URL to end in "/", hence the appended slash. Every request
     * carries the token cookie.
     */
    private fun retrofit(token: String): Retrofit {
        val client = OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("Cookie", "HONEY_ENC_DATA=$token").build())
        }.build()
        return Retrofit.Builder().baseUrl(backend.url + "/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(FlowCallAdapterFactory()).build()
    }

    private fun idleUntil(done: () -> Boolean) {
        // When the condition already holds, the deadline is now and the loop never runs. Otherwise
        // the loop may run up to 3 s, so a condition that never holds always idles for the full 3
        // s.
        val end = System.currentTimeMillis() + if (done()) 0 else 3000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
