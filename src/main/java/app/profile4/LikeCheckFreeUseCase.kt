/*
 * Sends the page selection as a one-key JSON body to sendLikeCheckFree and exposes the entity flow
 * as models.
 */
package app.profile4

import app.api.LikeVisitApi
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.flow.Flow
import likecheck.LikeCheckFreeModel
import org.json.JSONObject

class LikeCheckFreeUseCase(
    private val repository: LikeVisitApi
) {
    /**
     * The JSON body is built and sendLikeCheckFree is invoked when this function is called, not
     * when the flow is collected.
     */
    fun checkLikeFree(pageSlct : String): Flow<LikeCheckFreeModel> =
            LikeCheckFreeFlow(repository.sendLikeCheckFree(JSONObject().apply {
                put("pageSlct", pageSlct)
            }.toJsonRequestBody()))

}
