/*
 * Returns the result of AppApiService.checkAd unchanged through a non-suspending invoke.
 */
package app.profile3

import app.remote.api.AppApiService

class CheckAdUseCase(private val repository: AppApiService) {
    operator fun invoke() = repository.checkAd()
}
