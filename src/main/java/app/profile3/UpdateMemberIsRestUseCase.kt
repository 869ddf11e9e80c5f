/*
 * Suspending call to updateMemberIsRest whose JSON body holds only the caller's restYn string,
 * sent exactly as passed.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.toJsonRequestBody

class UpdateMemberIsRestUseCase(private val repository: AppApiService) {
    suspend operator fun invoke(restYn: String) =
        repository.updateMemberIsRest(
            org.json.JSONObject().put("restYn", restYn).toJsonRequestBody()
        )
}
