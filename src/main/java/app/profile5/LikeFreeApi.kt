/*
 * Puts pageSlct into a one-field JSON object, converts it with toJsonRequestBody and returns
 * ProfileRepository.checkSendLikeFree's result unchanged.
 */
package app.profile5

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import org.json.JSONObject

class LikeFreeApi(
    private val repository: ProfileRepository
) {
    suspend fun checkSendLikeFree(pageSlct: String) =
        repository.checkSendLikeFree(JSONObject().apply {
            put("pageSlct", pageSlct)
        }.toJsonRequestBody())
}
