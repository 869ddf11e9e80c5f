/*
 * Hands the app-share hit call for a share selection value to flowRestApiResult.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.flowRestApiResult

class AppShareHitLoader(private val repository: AppApiService) {

    fun sendAppShareHit(shareSlct: String) = repository.sendAppShareHit(shareSlct).flowRestApiResult()
}
