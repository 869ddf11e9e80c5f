/*
 * Suspending invoke that returns badgeCount from AppApiService, so it needs a coroutine caller.
 */
package app.profile3

import app.remote.api.AppApiService

class BadgeCountUseCase(private val commonRepository: AppApiService) {
    suspend operator fun invoke() = commonRepository.badgeCount()
}
