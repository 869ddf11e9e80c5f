package app.subscription

import com.zaldebex.global.core_network.service.BmService

import okhttp3.RequestBody as ApiRequest

class SubscriptionRepository(
    private val bmService: BmService
) {
    /**
     * Each call passes straight through to BmService with no caching or mapping here.
     */
    suspend fun fetchAmberList() =
        bmService.getAmberList()

    suspend fun fetchFreeAmber() =
        bmService.getFreeAmber()

    suspend fun fetchItemInfo(request: ApiRequest) =
        bmService.getItemInfo(request)

    suspend fun fetchSubscribeBenefit(request: ApiRequest) =
        bmService.getSubscribeBenefit(request)

    suspend fun fetchSubscribeList() =
        bmService.getSubscribeList()

    suspend fun checkSubscribe() =
        bmService.subscribeCheck()

    suspend fun useBoost() =
        bmService.useBoost()
}
