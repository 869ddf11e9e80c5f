/*
 * Adds a like by handing the request body straight to sendLikeIns.
 */
package app.like

import app.api.LikeVisitApi
import okhttp3.RequestBody

class LikeAddUseCase(
    private val repository: LikeVisitApi
) {
    suspend fun addLike(apiParam: RequestBody?) =
        repository.sendLikeIns(apiParam)
}
