/*
 * Forwards a caller-built RequestBody to adExposureLogIns and returns the service result
 * unchanged.
 */
package app.profile3

import app.remote.api.AppApiService
import okhttp3.RequestBody

class AdExposureLogUseCase(private val repository: AppApiService) {
    operator fun invoke(param: RequestBody) =
        repository.adExposureLogIns(param)
}
