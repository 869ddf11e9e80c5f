/*
 * Requests opening the visit list through LikeVisitApi.visitListOpen and returns that call wrapped
 * by flowRestApiResult.
 */
package app.like

import app.api.LikeVisitApi
import com.zaldebex.global.common_util.extension.flowRestApiResult

// ------------------------------------- 방문 리스트 열람 ------------------------------------------

class VisitListOpenUseCase(private val repository: LikeVisitApi) {
    fun loadVisitListOpen() = repository.visitListOpen().flowRestApiResult()
}
