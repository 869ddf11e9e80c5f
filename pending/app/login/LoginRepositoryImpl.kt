package app.login

import app.auth.LoginApi
import app.session.SessionSource
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/**
 * Pass-through: requests go to LoginApi, while session state and the auto-login flag go to
 * SessionSource.
 */
class LoginRepositoryImpl (
    loginRemoteDataSource: LoginApi, loginDataStoreDataSource: SessionSource): LoginRepository {

    private val remoteDataSource = loginRemoteDataSource
    private val dataStoreDataSource = loginDataStoreDataSource
    /**
     * Read once at construction, so getStateFlow always returns this same Flow.
     */
    private val stateFlow = dataStoreDataSource.stateFlow

    override fun getStateFlow(): Flow<SessionState> = stateFlow

    override suspend fun authCheck(request: RequestBody): ApiResponse<ResponseAuthCheck> {
        return remoteDataSource.authCheck(request)
    }

    override suspend fun saveAutoLogin(autoLogin: Boolean) {
         dataStoreDataSource.updateSession(autoLogin)
    }

    override suspend fun socialLink(request: RequestBody): ApiResponse<ResponseSocialLink> {
        return remoteDataSource.socialLink(request)
    }
}
