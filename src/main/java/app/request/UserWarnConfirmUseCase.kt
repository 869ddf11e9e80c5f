/*
 * Forwards a prebuilt request body to HomeRepository to confirm a user warning.
 */
package app.request

import app.home.repository.HomeRepository
import okhttp3.RequestBody

class UserWarnConfirmUseCase(private val repository: HomeRepository) {

    fun confirmUserWarn(param: RequestBody) = repository.sendUserWarnConfirm(param)
}
