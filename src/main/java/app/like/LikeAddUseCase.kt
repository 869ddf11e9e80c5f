package app.like

import app.api.LikeVisitApi
import okhttp3.RequestBody as ApiRequest

class LikeAddUseCase(
    private val repository: LikeVisitApi
) {
    /**
     * Delegates to sendLikeIns and passes a null request through unchanged.
     */
    suspend fun addLike(apiParam: ApiRequest?) =
        repository.sendLikeIns(apiParam)
}
