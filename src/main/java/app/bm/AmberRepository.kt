/*
 * Forwards each call unchanged to the injected SubscriptionRepository under generic fetch names.
 * The two parameterised calls pass a caller-built request body straight through, and the rest take
 * no arguments.
 */
package app.bm

import app.subscription.SubscriptionRepository
import okhttp3.RequestBody

class AmberRepository(
    private val bmDataSource: SubscriptionRepository,
) {

    suspend fun fetchPrimary() = bmDataSource.fetchAmberList()

    suspend fun fetchSecondary() = bmDataSource.fetchFreeAmber()

    suspend fun fetchWithParams(apiRequest: RequestBody) =
        bmDataSource.fetchItemInfo(apiRequest)

    suspend fun fetchWithParamsAlt(apiRequest: RequestBody) =
        bmDataSource.fetchSubscribeBenefit(apiRequest)

    suspend fun fetchTertiary() = bmDataSource.fetchSubscribeList()

    suspend fun fetchQuaternary() = bmDataSource.checkSubscribe()

    suspend fun fetchQuinary() = bmDataSource.useBoost()
}
