/*
 * Forwards the my-page data request to the AppApiService given as commonRepository.
 */
package app.request

import app.remote.api.AppApiService

class MyPageDataUseCase(
    private val commonRepository: AppApiService,
) {
    fun getMyPageData() = commonRepository.getMyPageData()
}
