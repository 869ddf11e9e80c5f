/*
 * Packs the content's number, its member number, its language and its original text into one JSON
 * body for the repository's translate-content request.
 */
package app.profile4

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import org.json.JSONObject

/** 콘텐츠 번역 */
class TranslateContentUseCase(
    private val repository: ProfileRepository
) {
    /**
     * The caller supplies every field, and none is checked or changed before it is sent.
     */
    fun translateContent(contentNo: Int, contentMemNo: Int, contentLanguage: String, originalContent: String) = repository.getTranslateContent(
        JSONObject().put("contentNo", contentNo)
            .put("contentMemNo", contentMemNo)
            .put("contentLanguage", contentLanguage)
            .put("originalContent", originalContent)
            .toJsonRequestBody()
    )
}
