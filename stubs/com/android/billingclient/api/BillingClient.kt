// Stand-in for Google Play Billing (com.android.billingclient): a plain store that answers unpaid.
// It knows no product and no purchase; only a test's own call (Store) may add one.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingResult(private val responseCode: Int, private val debugMessage: String = "") {
    fun getResponseCode(): Int = responseCode
    fun getDebugMessage(): String = debugMessage
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    private var ready = false

    /** What the store holds: empty unless a test puts something in it. */
    object Store {
        val products = mutableListOf<ProductDetails>()
        val purchases = mutableListOf<Purchase>()
        /** The answer a launched purchase flow gets: the user cancels unless a test says otherwise. */
        var flowResult: Pair<Int, List<Purchase>?> = BillingResponseCode.USER_CANCELED to null
        fun clear() { products.clear(); purchases.clear(); flowResult = BillingResponseCode.USER_CANCELED to null }
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_DISCONNECTED = -1
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener)
    }

    fun startConnection(listener: BillingClientStateListener) {
        ready = true
        // OK is reported at once, inside this call; Play Billing reports setup finished later, on
        // its callback.
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() { ready = false }

    fun isReady(): Boolean = ready

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!ready) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        val (code, purchases) = Store.flowResult
        if (code == BillingResponseCode.OK) purchases?.let { Store.purchases.addAll(it) }
        // The listener hears the stored flowResult before this returns; in Play Billing it hears
        // only after the user finishes the flow.
        listener?.onPurchasesUpdated(BillingResult(code), purchases)
        return BillingResult(BillingResponseCode.OK)
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        // No connection is needed here; Play Billing answers SERVICE_DISCONNECTED to a consume or
        // acknowledge when it is not ready.
        val removed = Store.purchases.removeAll { it.getPurchaseToken() == params.purchaseToken }
        listener.onConsumeResponse(BillingResult(if (removed) BillingResponseCode.OK else 8), params.purchaseToken)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = Store.purchases.find { it.getPurchaseToken() == params.purchaseToken }
        purchase?.acknowledged = true
        listener.onAcknowledgePurchaseResponse(BillingResult(if (purchase != null) BillingResponseCode.OK else 8))
    }

    internal fun products(params: QueryProductDetailsParams) =
        Store.products.filter { p -> params.productList.any { it.productId == p.getProductId() && it.productType == p.getProductType() } }

    internal fun purchases(params: QueryPurchasesParams) =
        Store.purchases.filter { it.productType == params.productType }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingResult(if (isReady()) 0 else -1), if (isReady()) products(params) else null)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(if (isReady()) 0 else -1), if (isReady()) purchases(params) else emptyList())
