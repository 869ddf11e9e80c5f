/*
 * A base view model for the two server steps of a purchase: a pay-try request built from item,
 * currency, price and language, and a pay-end request whose parameters the caller supplies. Each
 * request's flow is collected in the view model. The caller's callback receives either the parsed
 * result or null, where null covers stream errors, unexpected response types and unaccepted return
 * codes. A completed payment also fires the success callback and logs an analytics event keyed by
 * market code. The four lateinit properties must be assigned before either request runs, or access
 * throws.
 */
package app.base2

import android.app.Application
import app.billing.BillingManager
import app.core.context.FirebaseManager
import app.pay3.PayEndUseCase
import app.pay3.PayTryUseCase
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.billing.PayEndResult
import com.zaldebex.global.common_model.billing.PayTryResult
import com.zaldebex.global.common_model.billing.PayEndResponseData
import com.zaldebex.global.common_model.billing.PayTryResponseData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.flow.catch
import org.json.JSONObject

abstract class PaymentViewModel(app : Application) : BaseViewModel(app) {

    /**
     * This property is injected from outside; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payTryUseCase: PayTryUseCase
    lateinit var payEndUseCase: PayEndUseCase
    lateinit var billingManager : BillingManager
    lateinit var firebaseManager : FirebaseManager

    private fun sendPaymentEvent(itemCode: String) {
        // Maps each known product code to an event name, so "product-premium-3m-ot" gives
        // "payment_np3". Unknown codes map to an empty string, which takeIf turns into null, so no
        // event is sent.
        val eventName = when (itemCode) {
            "product-premium-1w" -> "payment_p1"
            "product-premium-1m" -> "payment_p2"
            "product-premium-3m" -> "payment_p3"
            "product-premium-6m" -> "payment_p4"
            "product-premium-1w-ot" -> "payment_np1"
            "product-premium-1m-ot" -> "payment_np2"
            "product-premium-3m-ot" -> "payment_np3"
            "product-premium-6m-ot" -> "payment_np4"
            "product-premium-1w-promotion" -> "payment_2p1"
            "product-premium-1m-promotion" -> "payment_2p2"
            "product-premium-3m-promotion" -> "payment_2p3"
            "product-premium-6m-promotion" -> "payment_2p4"
            "product-premium-1w-promotion-ot" -> "payment_n2p1"
            "product-premium-1m-promotion-ot" -> "payment_n2p2"
            "product-premium-3m-promotion-ot" -> "payment_n2p3"
            "product-premium-6m-promotion-ot" -> "payment_n2p4"
            else -> ""
        }.takeIf { it.isNotEmpty() }

        eventName?.let {
            firebaseManager.trackEvent(it)
        }
    }

    /**
     * 결제 완료 요청
     */
    fun requestPayEnd(
        params: JSONObject,
        payEndCallback: () -> Unit,
        callback: (PayEndResult?) -> Unit
    ) {
        // catch handles only upstream failures of the flow; exceptions thrown inside the collector
        // are handled by the try block below.
        payEndUseCase.endPay(params.toJsonRequestBody()).catch { e ->
            e.printStackTrace()
            callback.invoke(null)
        }.collectInViewModel({
            try {
                // Return codes 1 and -1 both count as completion. The success callback runs first,
                // then the result callback, and the event is logged last.
                when ((it as PayEndResponseData).result.rtnCode) {
                    1, -1 -> {
                        payEndCallback.invoke()
                        callback.invoke(it.result)
                        sendPaymentEvent(it.result.marketCode)
                    }
                    else -> {
                        callback.invoke(null)
                    }
                }
            } catch (e: Exception) {
                // A response of the wrong type, or any exception raised inside this block, is
                // reported to the caller as null.
                callback.invoke(null)
            }
        })
    }

    /**
     * 결제 요청
     */
    fun requestPayTry(
        itemCode: String,
        currencyCode: String,
        price: String,
        callback: (PayTryResult?) -> Unit
    ) {
        // The request body carries the item code, currency, price as given, and the user's
        // language under the keys payCode, paySlct, payAmt and memLang.
        val body = JSONObject().apply {
            put("payCode", itemCode)
            put("paySlct", currencyCode)
            put("payAmt", price)
            put("memLang", InitialConstants.mySubStringLanguage)
        }
        payTryUseCase.tryPay(body.toJsonRequestBody()).catch { e ->
            e.printStackTrace()
            callback.invoke(null)
        }.collectInViewModel({
            try {
                // Only return code 1 counts as success here, whereas pay-end also accepts -1.
                if ((it as PayTryResponseData).result.rtnCode == 1) {
                    callback.invoke(it.result)
                } else {
                    callback.invoke(null)
                }
            } catch (e: Exception) {
                callback.invoke(null)
            }
        })
    }

}
