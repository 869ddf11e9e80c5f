/*
 * Builds a JSON body holding just memNo, converts it with toJsonRequestBody, and returns
 * ProfileRepository.checkProfileShare's result for it.
 */
package app.profile5

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import org.json.JSONObject

class ProfileShareApi(
    private val repository: ProfileRepository
) {
    suspend fun checkProfileShare(memNo: Int) =
        repository.checkProfileShare(JSONObject().apply {
            put("memNo", memNo)
        }.toJsonRequestBody())
}
