// Stand-in for the app's own API server: the paths of core_network.service.BmService (item info,
// amber, boost, subscriptions). Each member's amber, boost and subscription are kept in the "bm"
// table; amber comes only from the free gift and from purchases PayService records.
package backend

import backend.Backend.Companion.fail
import backend.Backend.Companion.ok
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_model.subscribe.BenefitResponseData

class Wallet(val memNo: Int, var amber: Int = 0, var boostUntil: Long = 0, var subscribedUntil: Long = 0,
             var subscription: String = "", var freeGiven: Boolean = false)

fun BackendState.wallet(memNo: Int): Wallet =
    table<Wallet>("bm").firstOrNull { it.memNo == memNo } ?: Wallet(memNo).also { table<Wallet>("bm").add(it) }

/** The amber products on sale (the counts the shop has labels for) and the subscription terms in days. */
val amberProducts = listOf(3 to "1.99", 5 to "2.99", 10 to "4.99", 25 to "9.99", 50 to "17.99", 100 to "29.99").map { (count, price) ->
    BillingItemData(marketItemCode = "amber_$count", itemCode = "amber_$count", itemCnt = count, price = price, itemSlct = BillingItemData.TYPE_INAPP, itemBuySlct = "p")
}
val subscribeProducts = listOf("1w" to 7, "1m" to 30, "3m" to 90, "6m" to 180).map { (term, days) ->
    BillingItemData(marketItemCode = "product-premium-$term", itemCode = "product-premium-$term", itemCnt = days, itemSlct = BillingItemData.TYPE_SUBSCRIBE, itemBuySlct = "t")
}

const val BOOST_AMBER = 3
const val BOOST_SECONDS = 1800
const val FREE_AMBER = 3

fun bmService(backend: Backend) {
    val state = backend.state

    fun itemInfo(wallet: Wallet): Map<String, Any> {
        val now = System.currentTimeMillis()
        val boostLeft = maxOf(0L, wallet.boostUntil - now) / 1000f
        val subscribed = wallet.subscribedUntil > now
        return mapOf(
            "subscribeInfo" to mapOf("subscribeYn" to if (subscribed) "Y" else "N", "androidMarketCode" to wallet.subscription,
                "subscribeEndDate" to if (subscribed) (wallet.subscribedUntil / 1000).toString() else ""),
            "amberInfo" to mapOf("amberCount" to wallet.amber),
            // boostYn: a boost can be used now ("Y"); while one runs it is "N" and its remaining time is shown.
            "boostInfo" to mapOf("boostRequireAmberCount" to BOOST_AMBER, "boostYn" to if (boostLeft > 0) "N" else "Y",
                "boostTime" to BOOST_SECONDS.toFloat(), "boostRemainTime" to boostLeft),
        )
    }

    fun walletOf(call: Call) = call.member?.let { state.wallet(it.memNo) }

    backend.route("api/v2/item/info") { call -> walletOf(call)?.let { ok(itemInfo(it)) } ?: fail("-1", "no session") }
    backend.route("api/v2/amber/list") { ok(amberProducts) }
    backend.route("api/v2/amber/check") { call ->
        val wallet = walletOf(call) ?: return@route fail("-1", "no session")
        if (wallet.amber >= call.int("amberCount", 0)) ok() else fail("-2", "not enough amber")
    }
    backend.route("api/v2/amber/give/free") { call ->
        val wallet = walletOf(call) ?: return@route fail("-1", "no session")
        if (wallet.freeGiven) return@route fail("-2", "already given")
        wallet.freeGiven = true
        wallet.amber += FREE_AMBER
        ok()
    }
    backend.route("api/v2/boost/use") { call ->
        val wallet = walletOf(call) ?: return@route fail("-1", "no session")
        if (wallet.amber < BOOST_AMBER) return@route fail("-2", "not enough amber", itemInfo(wallet))
        wallet.amber -= BOOST_AMBER
        wallet.boostUntil = System.currentTimeMillis() + BOOST_SECONDS * 1000L
        ok(itemInfo(wallet))
    }
    backend.route("api/v2/subscribe/list") { ok(subscribeProducts) }
    backend.route("api/v2/subscribe/check") { call ->
        val wallet = walletOf(call) ?: return@route fail("-1", "no session")
        if (wallet.subscribedUntil > System.currentTimeMillis()) ok() else fail("0", "no subscription")
    }
    backend.route("api/v2/subscribe/benefits") { ok(subscribeProducts.map { BenefitResponseData(it.itemCode, it.marketItemCode) }) }
}
