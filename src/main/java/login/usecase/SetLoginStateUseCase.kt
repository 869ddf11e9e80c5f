/*
 * Passes the given logged-in flag unchanged to the repository's saveAutoLogin call.
 */
package login.usecase

import repository.LoginRepository

class SetLoginStateUseCase(private val loginRepository: LoginRepository) {
    suspend fun setLoginState(loggedIn:Boolean) {
        loginRepository.saveAutoLogin(loggedIn)
    }
}
