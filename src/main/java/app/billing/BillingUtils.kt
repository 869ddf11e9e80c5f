/*
 * Helpers that map a BillingItemData to a Play Billing product, fetch its ProductDetails and write
 * its price into JSON. getProductId and getProductType choose the id and type from itemBuySlct,
 * and queryProductDetails uses them to query the BillingClient. findOfferToken and fillItemJson
 * then pick the subscription offer whose base plan id equals marketItemCode.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_util.extension.encryptAes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Names match BillingClient.BillingResponseCode constants; codes not listed, such as 9, return
 * UNKNOWN.
 */
fun getErrorCodeName(code: Int): String {
    return when (code) {
        0 -> "OK"
        1 -> "USER_CANCELED"
        2 -> "SERVICE_UNAVAILABLE"
        3 -> "BILLING_UNAVAILABLE"
        4 -> "ITEM_UNAVAILABLE"
        5 -> "DEVELOPER_ERROR"
        6 -> "ERROR"
        7 -> "ITEM_ALREADY_OWNED"
        8 -> "ITEM_NOT_OWNED"
        12 -> "NETWORK_ERROR"
        -2 -> "FEATURE_NOT_SUPPORTED"
        -3 -> "SERVICE_TIMEOUT"
        -1 -> "SERVICE_DISCONNECTED"
        else -> {
            "UNKNOWN"
        }
    }
}

// Splits the encrypted code into its first 32 characters and the rest; null when that fails.
fun String.splitItemCode(): Pair<String, String>? {
    // Stays null if encryptAes throws or its output is under 32 characters, because substring then
    // throws into the empty catch; a 44-character result splits into 32 and 12.
    var result: Pair<String, String>? = null
    try {
        val encodeData = this.encryptAes()
        val splitData1 = encodeData.substring(0 until 32)
        val splitData2 = encodeData.substring(32 until encodeData.length)
        result = Pair(splitData1, splitData2)
    } catch (e: Exception) {
    }
    return result
}

fun ProductDetails.findOfferToken(marketItemCode: String): String? {
    // The first offer with a matching base plan wins; null when there are no subscription offers
    // or none match.
    return getSubscriptionOfferDetails()?.find { marketItemCode == it.getBasePlanId() }?.getOfferToken()
}

suspend fun queryProductDetails(client: BillingClient, data: BillingItemData): List<ProductDetails>? {
    val productList = listOf(
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(data.getProductId())
            .setProductType(data.getProductType())
            .build()
    )
    val params = QueryProductDetailsParams.newBuilder().apply {
        setProductList(productList)
    }

    val productDetailsResult = withContext(Dispatchers.IO) {
        client.queryProductDetails(params.build())
    }
    // The extension runs on the IO dispatcher; an empty list becomes null, so callers treat no
    // results and a missing list alike.
    return productDetailsResult.productDetailsList?.ifEmpty { null }
}

/**
 * Both "t" and "g" share one subscription product, told apart by marketItemCode as base plan id.
 */
fun BillingItemData.getProductId() =
    when (itemBuySlct) {
        "t", "g" -> "service_subscribe_product"
        else -> marketItemCode
    }

fun BillingItemData.getProductType() =
    when (itemBuySlct) {
        "t", "g" -> "subs"
        else -> "inapp"
    }

fun BillingItemData.isOneTimeItem(): Boolean{
    return this.itemBuySlct == "p"
}

fun Purchase.isPendingAcknowledge(): Boolean {
    // Only state 1 purchases that are not yet acknowledged count as pending.
    return getPurchaseState() == 1 &&
            !isAcknowledged()
}

fun JSONArray.appendItemJson(data: BillingItemData, details: ProductDetails) {
    val json = JSONObject()
    // Items without a found price are dropped, leaving the array unchanged.
    if (json.fillItemJson(data, details)) {
        this.put(json)
    }
}

fun JSONObject.fillItemJson(data: BillingItemData, details: ProductDetails): Boolean {
    // These fields are written before pricing is tried, so they stay even when false is returned.
    this.put("marketItemCode", data.marketItemCode)
    this.put("itemCode", data.itemCode)
    this.put("termSlct", data.termSlct)
    this.put("itemCnt", data.itemCnt)
    this.put("itemBuySlct", data.itemBuySlct)
    this.put("mgrItemCode", data.mgrItemCode)
    this.put("paySex", data.paySex)
    this.put("itemSlct", data.itemSlct)

    // One-time items read the single one-time price; others take the first price entry of the
    // offer whose base plan id equals marketItemCode.
    val result = if (data.isOneTimeItem()) {
        details.getOneTimePurchaseOfferDetails()?.let {
            // Micros divide into a Float: 1_990_000 becomes 1.99.
            this.put("price", it.getPriceAmountMicros() / 1_000_000F)
            this.put("formattedPrice", it.getFormattedPrice())
            this.put("currencyCode", it.getPriceCurrencyCode())
            this.put("productName", details.getName())
            true
        }
    } else {
        details.getSubscriptionOfferDetails()?.find { it.getBasePlanId() == data.marketItemCode }
            ?.getPricingPhases()?.getPricingPhaseList()?.firstOrNull()?.let {
                this.put("price", it.getPriceAmountMicros() / 1_000_000F)
                this.put("formattedPrice", it.getFormattedPrice())
                this.put("currencyCode", it.getPriceCurrencyCode())
                this.put("productName", details.getName())
                true
            }
    }

    // result is null when any link in the chain is missing, so comparing with true yields false.
    return result == true
}
