/*
 * Sends the request body to the repository's auth check and converts the raw reply with
 * toAuthCheckModel.
 */
package login.usecase

import okhttp3.RequestBody
import repository.LoginRepository
import com.zaldebex.global.core.model.core_login_model.toAuthCheckModel

class AuthCheckUseCase(private val loginRepository: LoginRepository) {
    suspend fun fetchAuthCheckModel(request: RequestBody) =
        loginRepository.authCheck(request).toAuthCheckModel()
}
