/*
 * Exposes the AppApiService server-list call wrapped by flowRestApiResult.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.flowRestApiResult

class GetServerListUseCase(private val repository: AppApiService) {

	fun fetchServerList() = repository.getServerList().flowRestApiResult()
}
