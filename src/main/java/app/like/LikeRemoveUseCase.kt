package app.like

import app.api.LikeVisitApi
import okhttp3.RequestBody as ApiRequest

class LikeRemoveUseCase(
    private val repository: LikeVisitApi
) {
    /**
     * Delegates to sendLikeInsCheck and passes a null request through unchanged.
     */
    suspend fun removeLike(apiParam: ApiRequest?) =
        repository.sendLikeInsCheck(apiParam)
}
