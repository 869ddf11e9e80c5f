/*
 * Calls AppApiService.getConfig and returns the result passed through flowRestApiResult; call it
 * as useCase().
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.flowRestApiResult

class AdConfigUseCase(private val repository: AppApiService) {
    operator fun invoke() = repository.getConfig().flowRestApiResult()
}
