/*
 * Implements the login repository by delegating all of its work. Authentication checks and
 * social-link requests go to the remote API source. The auto-login flag is written to the session
 * source, and that source's state flow is exposed unchanged.
 */
package app.login

import app.auth.LoginApi
import app.session.SessionSource
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.core.entities.login.AuthCheckEntity
import repository.LoginRepository

class LoginRepositoryImpl (
    loginRemoteDataSource: LoginApi, loginDataStoreDataSource: SessionSource): LoginRepository {

    private val remoteDataSource = loginRemoteDataSource
    private val dataStoreDataSource = loginDataStoreDataSource
    /**
     * Read once at construction, so getStateFlow always returns this same flow instance.
     */
    private val stateFlow = dataStoreDataSource.stateFlow

    override fun getStateFlow(): Flow<Boolean> = stateFlow

    override suspend fun authCheck(request: RequestBody): AuthCheckEntity {
        return remoteDataSource.authCheck(request)
    }

    override suspend fun saveAutoLogin(autoLogin: Boolean) {
         dataStoreDataSource.updateSession(autoLogin)
    }

    override suspend fun socialLink(request: RequestBody): RestApiResponseData {
        return remoteDataSource.socialLink(request)
    }
}
