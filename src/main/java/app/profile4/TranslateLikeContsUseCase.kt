/*
 * Flattens a LikeContentsModel, together with the partner number and the target comment language,
 * into one JSON body. It sends that body to the repository's like-contents translation request and
 * maps each response into a TranslateLikeContsModel.
 */
package app.profile4

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_profile_model.LikeContentsModel
import com.zaldebex.global.core.model.core_profile_model.TranslateLikeContsModel
import com.zaldebex.global.core.model.core_profile_model.toTranslateLikeContsModel
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

class TranslateLikeContsUseCase(
    private val repository: ProfileRepository
) {
    fun translateLikeContents(
        ptrMemNo: Int,
        likeData: LikeContentsModel,
        commentLang: String
    ): Flow<TranslateLikeContsModel> {
        // Any media type other than exactly "photo" counts as video. For example, type "video" or
        // "" fills videoNo, videoUrl and videoImageUrl from the media and sends photoNo and
        // photoUrl as empty strings.
        val isPhoto = likeData.media.type == "photo"
        // memLang comes from likeData, while commentLang comes from the caller, so the request
        // carries both the source language and the requested language.
        return repository.getTranslateLikeConts(
            JSONObject()
                .put("ptrMemNo", ptrMemNo)
                .put("likeSlct", likeData.likeSlct)
                .put("comment", likeData.comment)
                .put("commentYn", likeData.commentYn)
                .put("aboutMe", likeData.aboutMe)
                .put("photoNo", if (isPhoto) likeData.media.id else "")
                .put("photoUrl", if (isPhoto) likeData.media.url else "")
                .put("videoNo", if (!isPhoto) likeData.media.id else "")
                .put("videoUrl", if (!isPhoto) likeData.media.url else "")
                .put("videoImageUrl", if (!isPhoto) likeData.media.thumbnailUrl else "")
                .put("delYn", likeData.delYn)
                .put("delChrgrYn", likeData.delChrgrYn)
                .put("memLang", likeData.memLang)
                .put("commentLang", commentLang)
                .toJsonRequestBody()
        ).map { it.toTranslateLikeContsModel() }
    }
}
