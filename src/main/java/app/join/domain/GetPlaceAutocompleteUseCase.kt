/*
 * Suspending pass-through that hands a possibly null request body to
 * AppRepository.getPlaceAutocomplete and returns its result.
 */
package app.join.domain

import app.data.repository.AppRepository
import okhttp3.RequestBody

class GetPlaceAutocompleteUseCase(private val repository: AppRepository) {
    suspend operator fun invoke(param: RequestBody?) = repository.getPlaceAutocomplete(param)
}
