/*
 * Suspending invoke that forwards the caller's RequestBody to sendAppStayTime and returns its
 * result unchanged.
 */
package app.profile3

import app.remote.api.AppApiService
import okhttp3.RequestBody

class SendAppStayTimeUseCase(private val repository: AppApiService) {
    suspend operator fun invoke(param: RequestBody) =
        repository.sendAppStayTime(param)
}
