/*
 * Wraps the Play Billing client for three kinds of work: reading product prices, restoring
 * purchases that still need settling, and running a new purchase. Each operation that talks to the
 * store starts only from Idle, moves the state to Loading or Billing, opens a fresh client through
 * connect, and returns to Idle through disconnectClient, which onError also calls. Purchases found
 * by a query or reported to the update listener go through consumePurchase or acknowledgePurchase.
 * Those hand a JSON payload to the BillingListener and consume or acknowledge only when the
 * listener runs the callback it was given. The client stays connected across that handoff until
 * onPayEnd, onError or a direct disconnectClient call ends the session.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import app.core.context.AppLogger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_util.extension.optStringValue
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * The listener, the client and the state flow are shared by every operation, so a call made while
 * the state is not Idle returns an empty result or does nothing.
 */
class BillingManager(private val context: Context) {

    interface BillingListener {
        /**
         * payEnd is the closure that consumes or acknowledges the purchase. billingData is
         * non-null only when the purchase came from launchPurchaseFlow. success carries the backUp
         * flag: true for purchases found by queryPurchases, false for ones reported to the update
         * listener.
         */
        fun onPurchaseSent(payData: JSONObject, success: Boolean, billingData: BillingItemData?, payEnd: () -> Unit)
        /**
         * Called only from onError; success is false for a user cancel and true for every other
         * error that reaches onError.
         */
        fun onFinished(success: Boolean) {}
        /**
         * Receives every message passed to log while a listener is set.
         */
        fun onLog(log: String) {}
    }

    /**
     * Billing holds the item being bought so sendPayPurchase can attach it to the payload; Loading
     * covers price lookups and purchase queries.
     */
    sealed class BillingState {
        object Idle : BillingState()
        object Loading : BillingState()
        data class Billing(val data: BillingItemData) : BillingState()
    }

    /**
     * Assigned only by queryPurchases and launchPurchaseFlow, and cleared by disconnectClient.
     * Idle is reached only through disconnectClient or at construction, so price lookups always
     * run with no listener.
     */
    private var listener: BillingListener? = null
    private val _state = MutableStateFlow<BillingState>(BillingState.Idle)
    val state = _state.asStateFlow()
    /**
     * Rebuilt by every connect call and set to null by disconnectClient.
     */
    private var client: BillingClient? = null

    /**
     * The gate every store operation checks first; the equality test works because Idle is a
     * singleton object.
     */
    private val isIdle: Boolean
        get() = _state.value == BillingState.Idle

    /**
     * Builds a new client whose update listener captures billingData, so purchase results reach
     * onPurchaseResult together with the item passed here. It then suspends until setup finishes,
     * resuming true only when the setup response code is 0 (BillingResponseCode.OK). The coroutine
     * is resumed only from onBillingSetupFinished.
     */
    private suspend fun connect(billingData: BillingItemData?): Boolean =
        suspendCoroutine { cont ->
            val updateListener = PurchasesUpdatedListener { billingResult, purchases ->
                onPurchaseResult(billingResult, purchases, billingData)
            }

            client = BillingClient.newBuilder(context)
                .setListener(updateListener)
                .enablePendingPurchases()
                .build()

            client?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    cont.resume(billingResult.getResponseCode() == 0)
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        }

    fun disconnectClient() {
        // Resetting the state lets a new operation pass the idle check as soon as this returns.
        // Clearing the listener stops later log and error calls from reaching the caller of the
        // ended session.
        _state.value = BillingState.Idle
        client?.endConnection()
        client = null
        listener = null
    }

    /**
     * Handles results from the update listener that connect installed. Each purchase still waiting
     * for settlement is routed by item type: a one-time item is consumed, and anything else is
     * acknowledged under its market item code. Without billingData the purchase is acknowledged
     * with an empty market code. A null list on success, a cancel or any other response code ends
     * the session through onError.
     */
    private fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?, billingData: BillingItemData?) {
        when (billingResult.getResponseCode()) {
            0 -> {
                purchases?.forEach { purchase ->
                    if (purchase.isPendingAcknowledge()) {
                        log(Log.DEBUG, "\uAD6C\uB9E4 \uC131\uACF5 / ${purchase.getOrderId()}")
                        billingData?.let {
                            if (it.isOneTimeItem()) {
                                consumePurchase(purchase)
                            } else {
                                acknowledgePurchase(purchase, marketCode = it.marketItemCode)
                            }
                        } ?: run {
                            acknowledgePurchase(purchase, marketCode = "")
                        }
                    } else {
                        onError("\uC18C\uBE44\uD560 \uD544\uC694 \uC5C6\uC74C / ${purchase.getOrderId()}")
                    }
                }
                if (purchases == null) {
                    onError("\uAD6C\uB9E4 \uC5D0\uB7EC / purchases \uC5C6\uC74C")
                }
            }
            // Response code 1 is the user cancel, the only path that passes false to onFinished.
            1 -> onError("\uAD6C\uB9E4 \uC5D0\uB7EC / \uC720\uC800 \uCDE8\uC18C", false)
            else -> onError("\uAD6C\uB9E4 \uC5D0\uB7EC / response: ${getErrorCodeName(billingResult.getResponseCode())}, debugMessage: ${billingResult.getDebugMessage()}")
        }
    }


    /**
     * Looks up each item's store details and returns copies carrying the product name, price,
     * formatted price and currency code read back from the JSON that fillItemJson fills. Items
     * whose query returns null are logged and left out. The result is empty if the state is not
     * Idle or the connection fails.
     */
    suspend fun getProductInfo(list: List<BillingItemData>): List<BillingItemData> {
        val resultList = mutableListOf<BillingItemData>()

        if (!isIdle) return resultList

        _state.value = BillingState.Loading


        if(connect(null).not()) {
            onError("\uCCB4\uD06C \uC2E4\uD328 / \uCEE4\uB125\uC158 \uC624\uB958")

            return resultList
        }

        list.forEach { billingData ->
            client?.let { queryProductDetails(it, billingData) }?.forEach { productDetails ->
                val result = JSONObject()

                result.fillItemJson(billingData, productDetails)
                AppLogger.debug("qwe123", "BillingManager.getProductInfo()::: price: ${result.optStringValue("price")}")
                AppLogger.debug("qwe123", "BillingManager.getProductInfo()::: formattedPrice: ${result.optStringValue("formattedPrice")}")
                resultList.add(billingData.copy(
                    productName = result.optStringValue("productName"),
                    price = result.optStringValue("price"),
                    formattedPrice = result.optStringValue("formattedPrice"),
                    currencyCode = result.optStringValue("currencyCode")
                ))
            } ?: run {
                AppLogger.error(BillingManager::class.java.simpleName, "${billingData.marketItemCode} product not find")
            }
        }

        // Ends the session so the next operation can pass the idle check.
        disconnectClient()

        // Sorted ascending by the price string parsed as a float; for prices "1.99" and "0.99" the
        // 0.99 item comes first.
        return resultList.sortedBy { it.price.toFloat() }
    }

    /**
     * Same flow as getProductInfo, except that each product detail is appended to a JSONArray
     * through appendItemJson and the array keeps query order without sorting.
     */
    suspend fun getProductDetailsArray(list: List<BillingItemData>): JSONArray {
        val newJSONArray = JSONArray()

        if (!isIdle) return newJSONArray

        _state.value = BillingState.Loading

        if(connect(null).not()) {
            onError("\uCCB4\uD06C \uC2E4\uD328 / \uCEE4\uB125\uC158 \uC624\uB958")

            return newJSONArray
        }

        list.forEach { billingData ->
            val productDetails = client?.let { queryProductDetails(it, billingData) }

            productDetails?.forEach { productDetail ->
                newJSONArray.appendItemJson(billingData, productDetail)
            } ?: run {
                AppLogger.error(BillingManager::class.java.simpleName, "${billingData.marketItemCode} product not find")
            }
        }

        disconnectClient()

        return newJSONArray
    }

    suspend fun querySubscriptions(listener: BillingListener?) {
        queryPurchases("subs", listener)
    }

    suspend fun queryInAppPurchases(listener: BillingListener?) {
        queryPurchases("inapp", listener)
    }

    /**
     * Subscriptions are queried only when the in-app query found nothing. A true result leaves the
     * client connected and the state at Loading, so a second queryPurchases call would stop at its
     * idle check anyway.
     */
    suspend fun queryAllPurchases(listener: BillingListener?) {
        if (queryPurchases("inapp", listener).not()) {
            queryPurchases("subs", listener)
        }
    }

    /**
     * Restores purchases of the given product type ("inapp" or "subs") that are still waiting for
     * settlement. It returns true when at least one was found. In-app purchases are consumed and
     * subscriptions acknowledged, both with backUp true.
     */
    private suspend fun queryPurchases(type: String, listener: BillingListener?): Boolean {
        var result = false

        if (!isIdle) return result

        _state.value = BillingState.Loading

        // Set before connecting so onError can notify the caller if the connection fails.
        this.listener = listener

        // 구글 플레이에 연결 시도
        if(connect(null).not()) {
            onError("\uCCB4\uD06C \uC2E4\uD328 / \uCEE4\uB125\uC158 \uC624\uB958")

            return result
        }

        val billingResult = QueryPurchasesParams.newBuilder()
            .setProductType(type)
        var queryResult = false

        // Runs the query only on a ready client. queryPurchasesAsync here is the coroutine
        // extension, so the call suspends until the result arrives.
        client?.takeIf { it.isReady() }?.let { billingClient ->
            var purchaseList = billingClient.queryPurchasesAsync(billingResult.build())
            purchaseList?.purchasesList?.filter { purchase ->
                purchase.isPendingAcknowledge()
            }?.let { list ->
                if (list.isNotEmpty()) {
                    list.forEach { purchase ->
                        queryResult = true
                        result = true

                        if (type == "inapp") {
                            consumePurchase(purchase, true)
                        } else {
                            acknowledgePurchase(purchase, true)
                        }
                    }

                    queryResult = true
                }
            }
        }

        // When purchases were found the client stays open, because the consume or acknowledge runs
        // later when the listener calls back. Otherwise the session ends here and the listener is
        // cleared before the final log line.
        if (!queryResult) {
            disconnectClient()
        }
        AppLogger.debug(BillingManager::class.java.simpleName, "\uC18C\uBE44 \uB0B4\uC5ED \uC5C6\uB294 \uACB0\uC81C \uC870\uD68C type: $type, \uACB0\uACFC: $result")

        return result
    }

    /**
     * Starts a purchase. The state becomes Billing with the item, and connect receives the item so
     * the update listener can pass it on to onPurchaseResult. The store flow is then launched for
     * each product detail returned. payEnd is called here only on failure paths, after onError has
     * already ended the session.
     */
    suspend fun launchPurchaseFlow(
        billingData: BillingItemData,
        activity: Activity,
        listener: BillingListener?,
        payEnd: () -> Unit = {},
    ) {
        if (!isIdle) return

        _state.value = BillingState.Billing(billingData)

        log(Log.DEBUG, "\uACB0\uC81C \uC2DC\uC791 / ${billingData.marketItemCode}")

        this.listener = listener
        // 구글 플레이에 연결 시도
        if(connect(billingData).not()) {


            onError("\uAD6C\uB9E4 \uC2E4\uD328 / \uCEE4\uB125\uC158 \uC624\uB958")
            payEnd()
            return
        }
        client?.let { billingClient ->
            queryProductDetails(billingClient, billingData)?.let { productDetailsList ->

                productDetailsList.forEach { productDetails ->
                    if (billingData.isOneTimeItem()) {
                        launchInAppFlow(billingData, productDetails, activity)
                    } else {
                        launchSubscriptionFlow(billingData, productDetails, activity)
                    }
                }
            } ?: run {
                onError("\uC0C1\uD488\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC74C / ${billingData.marketItemCode}")
                payEnd()
            }
        } ?: run {
            onError("\uC0C1\uD488\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC74C / ${billingData.marketItemCode}")
            payEnd()
        }

    }

    /**
     * The market code is the first product id of the purchase. Consumption is wrapped in the
     * callback handed to the listener, so it happens only when the listener runs that callback.
     */
    private fun consumePurchase(purchase: Purchase, backUp: Boolean = false) {
        var marketCode = purchase.getProducts()[0] as String

        sendPayPurchase(purchase, marketCode, backUp) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build()

            // The client may have been cleared by disconnectClient while the listener held the
            // callback, so a missing or unready client ends the session with an error instead of
            // consuming.
            val billingClient = client?.let { if (it.isReady()) it else null }

            if (billingClient != null) {
                billingClient.consumeAsync(consumeParams) { result, _ ->
                    if (result.getResponseCode() == 0) {
                        log(Log.DEBUG, "소비 성공 / ${purchase.getOrderId()}")
                    } else {
                        onError("소비 실패")
                    }
                }
            } else {
                onError("소비 실패")
            }
        }
    }

    /**
     * Public end of a purchase session for callers whose onPurchaseSent work is done; it clears
     * the client and listener like every other session end.
     */
    fun onPayEnd() {
        log(Log.DEBUG, "payEnd 성공, disconnectClient")
        disconnectClient()
    }

    /**
     * Works like consumePurchase, but the callback returns early for purchases already
     * acknowledged and otherwise acknowledges through whatever client is set when it runs.
     * marketCode defaults to empty, which is what the restore path in queryPurchases sends.
     */
    private fun acknowledgePurchase(purchase: Purchase, backUp: Boolean = false, marketCode: String = "") {
        sendPayPurchase(purchase, marketCode, backUp) {
            if (purchase.isAcknowledged()) {
                return@sendPayPurchase
            }

            val ackPurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())

            client?.acknowledgePurchase(ackPurchaseParams.build()) {
                log(Log.DEBUG, "구독 결제 확인 완료 / ${purchase.getOrderId()}")
            }
        }
    }

    /**
     * Fills one JSONObject from the item's product details. Because forEach returns Unit, the let
     * block runs whenever the query returns a non-null list, even an empty one, and ends the
     * session with an early return. Only a null list reaches the not-found log below.
     */
    suspend fun getProductDetails(billingData: BillingItemData): JSONObject {
        val result = JSONObject()

        if (!isIdle) return result

        _state.value = BillingState.Loading

        if(connect(null).not()) {
            onError("\uCCB4\uD06C \uC2E4\uD328 / \uCEE4\uB125\uC158 \uC624\uB958")

            return result
        }

        client?.let { billingClient ->
            queryProductDetails(billingClient, billingData)?.forEach { productDetails ->
                result.fillItemJson(billingData, productDetails)
            }?.let {
                disconnectClient()
                return result
            }
        }

        AppLogger.error(BillingManager::class.java.simpleName, "${billingData.marketItemCode} product not find")

        disconnectClient()
        return result
    }

    /**
     * Builds flow params for a one-time product. splitItemCode on the order id must yield a pair:
     * the first value becomes the flow's account id and the second its profile id. On null the
     * session ends with an error and no flow is launched.
     */
    private fun launchInAppFlow(
        billingData: BillingItemData,
        productDetails: ProductDetails,
        activity: Activity
    ) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        var response = ""
        var token = ""

        billingData.orderId.splitItemCode()?.let {
            token = it.first
            response = it.second
        } ?: run {
            onError("\uC778\uCF54\uB529 \uC2E4\uD328 / ${billingData.orderId}")
            return
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(token)
            .setObfuscatedProfileId(response)
            .build()

        log(Log.DEBUG, "\uC544\uC774\uD15C \uAD6C\uB9E4\uCC3D \uC2E4\uD589 / ${billingData.marketItemCode}")

        client?.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Same as launchInAppFlow, except that the product params also need an offer token found for
     * the market item code. Without a token the session ends before the order id is split.
     */
    private fun launchSubscriptionFlow(
        billingData: BillingItemData,
        productDetails: ProductDetails,
        activity: Activity
    ) {
        val offerToken = productDetails.findOfferToken(
            billingData.marketItemCode
        )
        if (offerToken == null) {
            onError("offerToken\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC74C / ${billingData.marketItemCode}")
            return
        }

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )

        var response = ""
        var token = ""

        billingData.orderId.splitItemCode()?.let {
            token = it.first
            response = it.second
        } ?: run {
            onError("\uC778\uCF54\uB529 \uC2E4\uD328 / ${billingData.orderId}")
            return
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(token)
            .setObfuscatedProfileId(response)
            .build()

        log(Log.DEBUG, "\uAD6C\uB3C5 \uACB0\uC81C\uCC3D \uC2E4\uD589 / ${billingData.marketItemCode}")

        client?.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Builds the payload for the listener: mode, purchase signature, original purchase JSON and
     * market code. The billing item is attached only while the state is Billing, which is set only
     * by launchPurchaseFlow. Restores run under Loading and pass null.
     */
    private fun sendPayPurchase(purchase: Purchase, marketCode: String, backUp: Boolean, payEnd: () -> Unit) {
        val sendData = JSONObject()
        sendData.put("mode", "payPurchase")
        sendData.put("signature", purchase.getSignature())
        sendData.put("purchaseData", purchase.getOriginalJson())
        sendData.put("marketCode", marketCode)

        log(Log.DEBUG, "payEnd 데이터 보냄 / sendData: $sendData")
        val state = if (_state.value is BillingState.Billing) {
            _state.value
        } else {
            null
        }

        listener?.onPurchaseSent(sendData, backUp, (state as? BillingState.Billing)?.data, payEnd)
    }

    /**
     * The listener is notified before disconnectClient clears it; reversing the order would drop
     * the onFinished call. success defaults to true, so only the cancel branch passes false.
     */
    private fun onError(message: String, success: Boolean = true) {
        log(Log.ERROR, message)

        listener?.onFinished(success)

        disconnectClient()
    }

    /**
     * Writes to AppLogger with a prefix and passes the bare message to the listener when one is
     * set.
     */
    private fun log(severity: Int, message: String) {
        AppLogger.log(severity, BillingManager::class.java.simpleName, "log: $message")
        listener?.onLog(message)
    }

}
