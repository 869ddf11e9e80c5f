/*
 * Forwards the RequestBody to getMemStatus and returns its result wrapped by withLoadingAndFinish,
 * with no other transformation.
 */
package app.profile3

import app.remote.api.AppApiService
import com.zaldebex.global.common_util.extension.withLoadingAndFinish
import okhttp3.RequestBody

class GetPtrMemStatusUseCase(private val repository: AppApiService) {
    operator fun invoke(param: RequestBody) =
        repository.getMemStatus(param).withLoadingAndFinish()
}
