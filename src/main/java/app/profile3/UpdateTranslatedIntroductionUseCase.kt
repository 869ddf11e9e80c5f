/*
 * Forwards a caller-built RequestBody to updateTranslatedIntroduction and returns the service
 * result unchanged.
 */
package app.profile3

import app.remote.api.AppApiService
import okhttp3.RequestBody

class UpdateTranslatedIntroductionUseCase(private val repository: AppApiService) {
    operator fun invoke(param: RequestBody) =
        repository.updateTranslatedIntroduction(param)
}
