/*
 * Returns the repository's profile check call without adding any request parameters.
 */
package app.request

import app.home.repository.HomeRepository

class ProfileCheckUseCase(
    private val homeRepository: HomeRepository,
) {
    fun getProfileCheck() = homeRepository.getProfileCheck()
}
