/*
 * Passes a caller-built request body to sendLikeInsV2 and wraps the returned entity flow so
 * collectors receive LikeInsModel values.
 */
package app.profile4

import app.api.LikeVisitApi
import okhttp3.RequestBody
import kotlinx.coroutines.flow.Flow
import com.zaldebex.global.core.model.core_like_model.LikeInsModel

class LikeInsUseCase(
    private val repository: LikeVisitApi
) {
    fun fetchLikeIns(param: RequestBody): Flow<LikeInsModel> =
        LikeInsFlow(repository.sendLikeInsV2(param))

}
