/*
 * Exposes the argument-free user-info call through flowRestApiResult.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.flowRestApiResult

class UserInfoLoader(private val repository: AppApiService) {

    fun fetchUserInfo() = repository.getUserInfo().flowRestApiResult()
}
