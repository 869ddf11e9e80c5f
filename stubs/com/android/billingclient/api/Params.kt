// Stand-in for Google Play Billing (com.android.billingclient): the request and item types.
package com.android.billingclient.api

/**
 * Each field is passed in on its own and returned unchanged, while Play Billing's Purchase is
 * built from the original JSON and the signature and reads its fields from that JSON.
 */
class Purchase(
    private val originalJson: String,
    private val signature: String,
    private val orderId: String,
    private val purchaseToken: String,
    private val products: List<String>,
    private val purchaseState: Int,
    internal val productType: String,
) {
    internal var acknowledged = false
    fun getOriginalJson() = originalJson
    fun getSignature() = signature
    fun getOrderId(): String? = orderId
    fun getPurchaseToken() = purchaseToken
    fun getProducts(): List<String> = products
    fun getPurchaseState() = purchaseState
    fun isAcknowledged() = acknowledged
}

class ProductDetails(
    private val productId: String,
    private val productType: String,
    private val name: String,
    private val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    private val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    fun getProductId() = productId
    fun getProductType() = productType
    fun getName() = name
    fun getOneTimePurchaseOfferDetails() = oneTimePurchaseOfferDetails
    fun getSubscriptionOfferDetails() = subscriptionOfferDetails

    class OneTimePurchaseOfferDetails(private val formattedPrice: String, private val priceAmountMicros: Long, private val priceCurrencyCode: String) {
        fun getFormattedPrice() = formattedPrice
        fun getPriceAmountMicros() = priceAmountMicros
        fun getPriceCurrencyCode() = priceCurrencyCode
    }

    class PricingPhase(private val formattedPrice: String, private val priceAmountMicros: Long, private val priceCurrencyCode: String) {
        fun getFormattedPrice() = formattedPrice
        fun getPriceAmountMicros() = priceAmountMicros
        fun getPriceCurrencyCode() = priceCurrencyCode
    }

    class PricingPhases(private val pricingPhaseList: List<PricingPhase>) {
        fun getPricingPhaseList() = pricingPhaseList
    }

    class SubscriptionOfferDetails(private val basePlanId: String, private val offerToken: String, private val pricingPhases: PricingPhases) {
        fun getBasePlanId() = basePlanId
        fun getOfferToken() = offerToken
        fun getPricingPhases() = pricingPhases
    }
}

class QueryProductDetailsParams private constructor(internal val productList: List<Product>) {
    class Product private constructor(internal val productId: String, internal val productType: String) {
        class Builder internal constructor() {
            private var id = ""
            private var type = ""
            fun setProductId(productId: String) = apply { id = productId }
            fun setProductType(productType: String) = apply { type = productType }
            /**
             * An id or type that was never set builds here with an empty string, where Play
             * Billing's builder rejects a product without them.
             */
            fun build() = Product(id, type)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<Product> = emptyList()
        fun setProductList(productList: List<Product>) = apply { list = productList }
        fun build() = QueryProductDetailsParams(list)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(internal val productType: String) {
    class Builder internal constructor() {
        private var type = ""
        fun setProductType(productType: String) = apply { type = productType }
        fun build() = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(internal val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        /**
         * An unset token builds here as an empty string, where Play Billing's build() throws.
         */
        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(internal val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(internal val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(internal val productDetails: ProductDetails?, internal val offerToken: String?) {
        class Builder internal constructor() {
            private var details: ProductDetails? = null
            private var token: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { details = productDetails }
            fun setOfferToken(offerToken: String) = apply { token = offerToken }
            fun build() = ProductDetailsParams(details, token)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var list: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>) = apply { list = productDetailsParamsList }
        /**
         * The account and profile ids are dropped here and never reach the built params, while
         * Play Billing carries them into the purchase flow.
         */
        fun setObfuscatedAccountId(obfuscatedAccountid: String) = this
        fun setObfuscatedProfileId(obfuscatedProfileId: String) = this
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}
