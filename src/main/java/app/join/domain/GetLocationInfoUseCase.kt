package app.join.domain

import app.data.repository.AppRepository
import okhttp3.RequestBody as ApiRequest

class GetLocationInfoUseCase(private val repository: AppRepository) {
    suspend operator fun invoke(param: ApiRequest?) = repository.getLocationInfo(param)
}
