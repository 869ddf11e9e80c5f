/*
 * Removes a like by forwarding the request body to sendLikeInsCheck.
 */
package app.like

import app.api.LikeVisitApi
import okhttp3.RequestBody

class LikeRemoveUseCase(
    private val repository: LikeVisitApi
) {
    suspend fun removeLike(apiParam: RequestBody?) =
        repository.sendLikeInsCheck(apiParam)
}
