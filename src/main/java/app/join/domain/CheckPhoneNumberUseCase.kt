/*
 * Hands the request body to the repository's phone-number check and returns that call's result
 * without any change.
 */
package app.join.domain

import app.data.repository.AppRepository
import okhttp3.RequestBody

/** Asks whether a member already holds the phone number. */
class CheckPhoneNumberUseCase(private val repository: AppRepository) {
    operator fun invoke(param: RequestBody) = repository.getCheckPhoneNumber(param)
}
