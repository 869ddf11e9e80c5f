/*
 * Suspending call to getMemberInfo that always sends an empty JSON object as the body, so callers
 * supply nothing.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.toJsonRequestBody

class GetMemberInfoUseCase(private val commonRepository: AppApiService) {
    suspend operator fun invoke() =
        commonRepository.getMemberInfo(
            org.json.JSONObject().toJsonRequestBody()
        )
}
