/*
 * Hands the profile check straight to the home repository's checkMyProfile call.
 */
package app.request

import app.home.repository.HomeRepository

class CheckProfileUseCase(
    private val homeRepository: HomeRepository,
) {
    fun checkProfile() = homeRepository.checkMyProfile()
}
