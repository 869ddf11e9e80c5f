/*
 * Forwards each call unchanged to BmService and returns its result, adding no caching, mapping or
 * error handling. Every method is a suspend function, so callers must run them from a coroutine.
 */
package app.subscription

import com.zaldebex.global.core_network.service.BmService

import okhttp3.RequestBody

class SubscriptionRepository(
    private val bmService: BmService
) {
    suspend fun fetchAmberList() =
        bmService.getAmberList()

    suspend fun fetchFreeAmber() =
        bmService.getFreeAmber()

    suspend fun fetchItemInfo(request: RequestBody) =
        bmService.getItemInfo(request)

    suspend fun fetchSubscribeBenefit(request: RequestBody) =
        bmService.getSubscribeBenefit(request)

    suspend fun fetchSubscribeList() =
        bmService.getSubscribeList()

    suspend fun checkSubscribe() =
        bmService.subscribeCheck()

    suspend fun useBoost() =
        bmService.useBoost()
}
