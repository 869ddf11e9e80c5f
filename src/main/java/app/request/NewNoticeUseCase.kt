/*
 * Debounces the new notice flow, dropping a value when another follows within 500 ms.
 */
package app.request

import app.home.repository.HomeRepository
import kotlinx.coroutines.flow.debounce

class NewNoticeUseCase(
    private val homeRepository: HomeRepository,
) {
    fun getNewNotice() = homeRepository.getNewNoticeV2().debounce(500L)
}
