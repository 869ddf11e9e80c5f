/*
 * Sends the caller's RequestBody to setDeviceToken and returns that result passed through
 * flowRestApiResult, with no other change.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.flowRestApiResult
import okhttp3.RequestBody

class SetDeviceTokenUseCase(private val repository: AppApiService) {
    operator fun invoke(param: RequestBody) =
        repository.setDeviceToken(param).flowRestApiResult()
}
