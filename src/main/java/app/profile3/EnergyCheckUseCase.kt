/*
 * Forwards a caller-built RequestBody to energyCheck and returns the service result unchanged.
 */
package app.profile3

import app.remote.api.AppApiService
import okhttp3.RequestBody

class EnergyCheckUseCase(private val repository: AppApiService) {
    operator fun invoke(param: RequestBody) =
        repository.energyCheck(param)
}
