/*
 * Two thin pass-throughs to the repository: invoke requests a code and prove checks it, and each
 * returns the repository result untouched.
 */
package app.join.domain

import app.data.repository.AppRepository
import okhttp3.RequestBody

/** Sends a verification code to a phone number, and proves the code typed back. */
class GetAuthCodeUseCase(private val repository: AppRepository) {
    operator fun invoke(param: RequestBody) = repository.getAuthCode(param)

    fun prove(param: RequestBody) = repository.getCodeProve(param)
}
