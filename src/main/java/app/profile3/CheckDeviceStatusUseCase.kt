/*
 * Suspending invoke that forwards to checkDeviceStatus and returns its result unchanged.
 */
package app.profile3

import app.remote.api.AppApiService

class CheckDeviceStatusUseCase(private val commonRepository: AppApiService) {
    suspend operator fun invoke() =
        commonRepository.checkDeviceStatus()
}
