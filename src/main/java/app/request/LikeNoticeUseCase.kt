/*
 * Forwards the like notice request straight to the home repository unchanged.
 */
package app.request

import app.home.repository.HomeRepository

class LikeNoticeUseCase(
    private val homeRepository: HomeRepository,
) {
    fun getLikeNotice() = homeRepository.getLikeNotice()
}
