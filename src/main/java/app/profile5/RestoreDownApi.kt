/*
 * Packs ptrMemNo, ptrMemSex and pageSlct into one JSON object under the same key names, converts
 * it with toJsonRequestBody and returns ProfileRepository.restoreDown's result.
 */
package app.profile5

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import org.json.JSONObject

class RestoreDownApi(
    private val repository: ProfileRepository
) {
    suspend fun restoreDownItem(ptrMemNo: Int, ptrMemSex: String, pageSlct: String) =
        repository.restoreDown(JSONObject().apply {
            put("ptrMemNo", ptrMemNo)
            put("ptrMemSex", ptrMemSex)
            put("pageSlct", pageSlct)
        }.toJsonRequestBody())
}
