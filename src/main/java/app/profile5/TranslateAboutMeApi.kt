/*
 * Puts contentNo, contentMemNo, contentLanguage and originalContent into one JSON object under the
 * same key names, converts it with toJsonRequestBody and returns
 * ProfileRepository.getTranslateAboutMe's result for that body.
 */
package app.profile5

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import org.json.JSONObject

class TranslateAboutMeApi(
    private val repository: ProfileRepository
) {
    suspend fun translateAboutMe(
        contentNo: Int,
        contentMemNo: Int,
        contentLanguage: String,
        originalContent: String
    ) = repository.getTranslateAboutMe(JSONObject().apply {
        put("contentNo", contentNo)
        put("contentMemNo", contentMemNo)
        put("contentLanguage", contentLanguage)
        put("originalContent", originalContent)
    }.toJsonRequestBody())
}
