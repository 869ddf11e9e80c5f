/*
 * Sends the given request body to LikeVisitApi.setNewMemberListFilter and returns that call
 * wrapped by flowRestApiResult.
 */
package app.like

import app.api.LikeVisitApi
import com.zaldebex.global.common_util.extension.flowRestApiResult
import okhttp3.RequestBody

class NewMemberListFilterUseCase(private val repository: LikeVisitApi) {

    fun loadNewMemberListFilter(apiParam: RequestBody) = repository.setNewMemberListFilter(apiParam).flowRestApiResult()

}
