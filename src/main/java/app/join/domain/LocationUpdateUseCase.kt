/*
 * Suspending pass-through that returns AppRepository.getLocationUpdateAble() with no arguments.
 */
package app.join.domain

import app.data.repository.AppRepository

class LocationUpdateUseCase(private val repository: AppRepository) {
    suspend operator fun invoke() = repository.getLocationUpdateAble()
}
