/*
 * Exposes likeListOpen from the API as a flow wrapped by flowRestApiResult.
 */
package app.like

import app.api.LikeVisitApi
import com.zaldebex.global.common_util.extension.flowRestApiResult

class LikeListOpenUseCase(
    private val repository: LikeVisitApi
) {
    fun observeLikeListOpen() = repository.likeListOpen().flowRestApiResult()
}
