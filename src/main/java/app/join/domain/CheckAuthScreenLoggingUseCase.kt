/*
 * Forwards the request body unchanged to the repository's checkAuthScreenLogging call and returns
 * that call's result as is, with no mapping.
 */
package app.join.domain

import app.data.repository.AppRepository
import okhttp3.RequestBody

/** Reports a verification screen's code sending for the server's statistics (certify/trace). */
class CheckAuthScreenLoggingUseCase(private val repository: AppRepository) {
    operator fun invoke(param: RequestBody) = repository.checkAuthScreenLogging(param)
}
