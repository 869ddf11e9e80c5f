/*
 * Forwards a nickname-check request body to AppRepository.getCheckNickName and returns its result
 * unchanged.
 */
package app.join.domain

import app.data.repository.AppRepository
import okhttp3.RequestBody

class CheckNickNameUseCase(private val repository: AppRepository) {
    operator fun invoke(param: RequestBody) = repository.getCheckNickName(param)
}
