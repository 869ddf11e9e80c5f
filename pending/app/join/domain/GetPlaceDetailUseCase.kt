package app.join.domain

import app.data.repository.AppRepository
import ih.ApiRequest

class GetPlaceDetailUseCase(private val repository: AppRepository) {
    suspend operator fun invoke(param: ApiRequest?) = repository.getPlaceDetail(param)
}
