// Stand-in for the app's own API server: the paths of core_network.service.PayService. A pay try
// opens an order; a purchase the app reports (only after the billing stand-in hands it one, which
// only a test can make) is recorded and credits its amber or subscription days.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok
import com.google.gson.JsonParser
import com.zaldebex.global.common_model.billing.PayEndResult
import com.zaldebex.global.common_model.billing.PayTryResult

class PayOrder(val orderId: String, val memNo: Int, val payCode: String, val amount: String)
class Payment(val memNo: Int, val marketCode: String, val purchaseToken: String)

fun payService(backend: Backend) {
    val state = backend.state

    backend.route("api/setTryStat") { call -> if (call.member == null) fail("-1", "no session") else ok() }
    backend.route("api/itemList") { ok(amberProducts) }
    backend.route("api/inAppPayTry") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        val orders = state.table<PayOrder>("payOrders")
        val order = PayOrder("order-%015d".format(orders.size + 1), member.memNo, call.param("payCode").orEmpty(), call.param("payAmt").orEmpty())
        orders.add(order)
        ok(PayTryResult(orderId = order.orderId, payCode = order.payCode, rtnCode = 1))
    }
    backend.route("api/payPurchase") { call ->
        val member = call.member ?: return@route fail("-1", "no session")
        val marketCode = call.param("marketCode").orEmpty()
        val token = runCatching {
            JsonParser.parseString(call.param("purchaseData")).asJsonObject.get("purchaseToken").asString
        }.getOrDefault("")
        val payments = state.table<Payment>("payments")
        if (token.isEmpty() || payments.any { it.purchaseToken == token }) {
            return@route ok(PayEndResult(rtnCode = -2, rtnMsg = "no purchase", marketCode = marketCode))
        }
        payments.add(Payment(member.memNo, marketCode, token))
        val wallet = state.wallet(member.memNo)
        amberProducts.firstOrNull { it.marketItemCode == marketCode }?.let { wallet.amber += it.itemCnt }
        subscribeProducts.firstOrNull { it.marketItemCode == marketCode }?.let {
            wallet.subscription = marketCode
            wallet.subscribedUntil = maxOf(wallet.subscribedUntil, System.currentTimeMillis()) + it.itemCnt * 86_400_000L
        }
        ok(PayEndResult(rtnCode = 1, rtnMsg = "success", marketCode = marketCode))
    }
}
