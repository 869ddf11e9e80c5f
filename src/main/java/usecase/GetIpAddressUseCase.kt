/*
 * Turns the repository's address flow into a ResultState flow. Each response's result, or an empty
 * string when it is null, passes through withLoadingAndFinish.
 */
package usecase

import app.remote.api.AppApiService
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.withLoadingAndFinish
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The splash screen's address check, over the common repository: the address the server sees. */
class GetIpAddressUseCase(private val commonRepository: AppApiService) {
    fun execute(): Flow<ResultState<String>> = commonRepository.getIpAddress().map { it.result.orEmpty() }.withLoadingAndFinish()
}
