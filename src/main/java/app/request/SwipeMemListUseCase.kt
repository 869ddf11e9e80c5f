/*
 * Passes the caller-built request body straight to the repository's swipe member list call.
 */
package app.request

import app.home.repository.HomeRepository
import okhttp3.RequestBody

class SwipeMemListUseCase(
    private val homeRepository: HomeRepository,
) {
    fun getSwipeMemList(param: RequestBody) = homeRepository.getSwipeMemList(param)
}
