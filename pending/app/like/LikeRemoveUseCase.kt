package app.like

import app.api.LikeVisitApi
import ih.ApiRequest

class LikeRemoveUseCase(
    private val repository: LikeVisitApi
) {
    /**
     * Delegates to sendLikeInsCheck and passes a null request through unchanged.
     */
    suspend fun removeLike(apiParam: ApiRequest?) =
        repository.sendLikeInsCheck(apiParam)
}
