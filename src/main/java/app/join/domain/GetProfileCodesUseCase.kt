/*
 * Suspending call that returns whatever AppRepository.getProfileCodes produces, with no arguments.
 */
package app.join.domain

import app.data.repository.AppRepository

class GetProfileCodesUseCase(private val repository: AppRepository) {
    suspend operator fun invoke() = repository.getProfileCodes()
}
