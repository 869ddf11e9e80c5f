/*
 * Runs BillingManager against a BillingClient whose shared Store holds the known products, the
 * pending purchases and the result a launched flow returns. Each test seeds Store, calls the
 * manager and checks two things: the order of callbacks the listener heard and the manager's final
 * state. The listener logs "sent" and "finished:<success>" entries, keeps each sent payload, and
 * saves the payEnd callback so a test can later consume the purchase itself. Store is cleared both
 * before and after every test because it outlives a single test.
 */
package app.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.zaldebex.global.common_model.billing.BillingItemData
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * BillingManager against the Play Billing stand-in, which answers unpaid: it knows no product and a
 * launched flow is cancelled. Only these tests' own calls put a product or a purchase in its store.
 */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private lateinit var activity: Activity
    private lateinit var manager: BillingManager
    /**
     * Store is one shared object, not a per-test instance, which is why setUp and tearDown both
     * clear it.
     */
    private val store = BillingClient.Store

    /** What the listener heard, in order. */
    private val heard = mutableListOf<String>()
    /**
     * One Triple per onPurchaseSent call, holding the payload, the success flag and the item, in
     * call order.
     */
    private val sent = mutableListOf<Triple<JSONObject, Boolean, BillingItemData?>>()
    /**
     * Holds the last payEnd handed over; it starts as a no-op, so calling it before any send does
     * nothing.
     */
    private var payEnd: () -> Unit = {}
    private val listener = object : BillingManager.BillingListener {
        override fun onPurchaseSent(payData: JSONObject, success: Boolean, billingData: BillingItemData?, payEnd: () -> Unit) {
            heard += "sent"
            sent += Triple(payData, success, billingData)
            this@BillingManagerTest.payEnd = payEnd
        }

        override fun onFinished(success: Boolean) { heard += "finished:$success" }
    }

    // orderId must be long enough for its encrypted form to split into the two flow ids.
    private val amber = BillingItemData(marketItemCode = "amber_10", itemCode = "A10", orderId = "order-2026-0000000001", itemBuySlct = "p")

    /**
     * A one-time in-app product priced in micros, together with its ready-formatted price string
     * and the currency USD.
     */
    private fun product(id: String, micros: Long, formatted: String) =
        ProductDetails(id, "inapp", "Amber $id", ProductDetails.OneTimePurchaseOfferDetails(formatted, micros, "USD"), null)

    /**
     * The signature is "sig-" plus the token, so purchase("tok-1") must surface as sig-tok-1 in
     * the sent payload.
     */
    private fun purchase(token: String) = Purchase("{\"productId\":\"amber_10\"}", "sig-$token", "GPA.$token", token, listOf("amber_10"), 1, "inapp")

    @Before
    fun setUp() {
        store.clear()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager = BillingManager(activity)
    }

    @After
    fun tearDown() = store.clear()

    @Test
    fun purchaseOfAProductTheStoreDoesNotKnowEndsUnpaidAndReleasesTheCaller() = runBlocking {
        var released = false

        // The store knows no amber_10 here: nothing is sent, the listener hears only
        // finished:true, and the trailing callback still runs.
        manager.launchPurchaseFlow(amber, activity, listener) { released = true }

        assertEquals(listOf("finished:true"), heard)
        assertTrue(released)
        assertEquals(BillingManager.BillingState.Idle, manager.state.value)
    }

    @Test
    fun purchaseFlowThatTheStoreCancelsEndsUnpaidWithNothingSent() = runBlocking {
        // The product is now known, but the flow result is left unset, so the flow ends cancelled
        // with finished:false and nothing is stored.
        store.products += product("amber_10", 1_100_000, "$1.10")

        manager.launchPurchaseFlow(amber, activity, listener)

        assertEquals(listOf("finished:false"), heard)
        assertTrue(store.purchases.isEmpty())
        assertEquals(BillingManager.BillingState.Idle, manager.state.value)
    }

    @Test
    fun purchaseIsSentWithItsItemAndConsumedOnlyWhenTheCallerEndsIt() = runBlocking {
        store.products += product("amber_10", 1_100_000, "$1.10")
        // The flow returns OK with one purchase, so the manager sends it and leaves it in the
        // store unconsumed.
        store.flowResult = BillingClient.BillingResponseCode.OK to listOf(purchase("tok-1"))

        manager.launchPurchaseFlow(amber, activity, listener)

        val (payData, success, item) = sent.single()
        assertEquals("payPurchase", payData.getString("mode"))
        assertEquals("sig-tok-1", payData.getString("signature"))
        assertEquals("amber_10", payData.getString("marketCode"))
        assertFalse(success)
        assertEquals(amber, item)
        assertEquals(1, store.purchases.size)

        // Only the caller's payEnd consumes the purchase; onPayEnd then returns the state to Idle.
        payEnd()
        assertTrue(store.purchases.isEmpty())
        manager.onPayEnd()
        assertEquals(BillingManager.BillingState.Idle, manager.state.value)
    }

    @Test
    fun unconsumedPurchaseFoundOnQueryIsSentAsRecoveryWithoutItemData() = runBlocking {
        // An unconsumed purchase is already in the store, so querying sends it with success true
        // and no item data, and leaves the state Loading.
        store.purchases += purchase("tok-2")

        manager.queryAllPurchases(listener)

        val (_, success, item) = sent.single()
        assertTrue(success)
        assertNull(item)
        assertEquals(BillingManager.BillingState.Loading, manager.state.value)
        payEnd()
        assertTrue(store.purchases.isEmpty())
    }

    @Test
    fun productInfoTakesPricesFromMicrosAndListsTheCheapestFirst() = runBlocking {
        // Products are added in price order from high to low, so the ordering checked below cannot
        // come from insertion order.
        store.products += product("amber_50", 4_990_000, "$4.99")
        store.products += product("amber_10", 1_100_000, "$1.10")

        // Requested as amber_50 and then amber_10, but returned cheapest first. Micros divided by
        // 1,000,000 give the prices, so 1,100,000 becomes "1.1" and 4,990,000 becomes "4.99",
        // while formattedPrice is copied unchanged.
        val items = manager.getProductInfo(listOf(BillingItemData("amber_50", itemBuySlct = "p"), BillingItemData("amber_10", itemBuySlct = "p")))

        assertEquals(listOf("amber_10", "amber_50"), items.map { it.marketItemCode })
        assertEquals(listOf("1.1", "4.99"), items.map { it.price })
        assertEquals("$4.99", items[1].formattedPrice)
    }
}
