package app.join.domain

import app.data.repository.AppRepository
import ih.ApiRequest

class CheckNickNameUseCase(private val repository: AppRepository) {
    operator fun invoke(param: ApiRequest) = repository.getCheckNickName(param)
}
