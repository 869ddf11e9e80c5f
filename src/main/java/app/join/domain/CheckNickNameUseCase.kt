package app.join.domain

import app.data.repository.AppRepository
import okhttp3.RequestBody as ApiRequest

class CheckNickNameUseCase(private val repository: AppRepository) {
    operator fun invoke(param: ApiRequest) = repository.getCheckNickName(param)
}
