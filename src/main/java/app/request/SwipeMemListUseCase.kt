package app.request

import app.home.repository.HomeRepository
import okhttp3.RequestBody as c0_2

class SwipeMemListUseCase(
    private val homeRepository: HomeRepository,
) {
    /**
     * Hands param to the repository unchanged; no JSON body is built.
     */
    fun getSwipeMemList(param: c0_2) = homeRepository.getSwipeMemList(param)
}
