/*
 * Passes a caller-built request body to the push-hit call and wraps it with flowRestApiResult.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.flowRestApiResult
import okhttp3.RequestBody

class PushHitLoader(private val repository: AppApiService) {

    fun sendPushHit(param: RequestBody) = flowRestApiResult(repository.pushHit(param))
}
