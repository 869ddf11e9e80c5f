/*
 * Declares the contract only: a Flow of the stored login flag and three suspend calls, which must
 * run inside a coroutine; storage and networking belong to implementations.
 */
package repository

import com.zaldebex.global.common_model.RestApiResponseData
import com.zaldebex.global.core.entities.login.AuthCheckEntity
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

/** The login repository: the auth check and social link on the server, the stored login state. */
interface LoginRepository {
    fun getStateFlow(): Flow<Boolean>

    suspend fun authCheck(request: RequestBody): AuthCheckEntity

    suspend fun saveAutoLogin(autoLogin: Boolean)

    suspend fun socialLink(request: RequestBody): RestApiResponseData
}
