/*
 * Sends the app-share install call for a share selection value through flowRestApiResult.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.flowRestApiResult

class AppShareInstallLoader(private val repository: AppApiService) {

    fun sendAppShareInstall(shareSlct: String) = repository.sendAppSharedInstall(shareSlct).flowRestApiResult()
}
