/*
 * Passes a caller-built request body to the app-share call and wraps it with flowRestApiResult.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.flowRestApiResult
import okhttp3.RequestBody

class AppShareLoader(private val repository: AppApiService) {

    fun sendAppShare(param: RequestBody) = flowRestApiResult(repository.sendAppShare(param))
}
