package app.join.domain

import app.data.repository.AppRepository
import okhttp3.RequestBody as ApiRequest

class GetPlaceAutocompleteUseCase(private val repository: AppRepository) {
    suspend operator fun invoke(param: ApiRequest?) = repository.getPlaceAutocomplete(param)
}
