package app.join.domain

import app.data.repository.AppRepository
import ih.ApiRequest

class GetLocationInfoUseCase(private val repository: AppRepository) {
    suspend operator fun invoke(param: ApiRequest?) = repository.getLocationInfo(param)
}
