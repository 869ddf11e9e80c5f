package app.join.domain

import app.data.repository.AppRepository
import ih.ApiRequest

class GetPlaceAutocompleteUseCase(private val repository: AppRepository) {
    suspend operator fun invoke(param: ApiRequest?) = repository.getPlaceAutocomplete(param)
}
