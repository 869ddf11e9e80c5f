/*
 * Passes authCheck and socialLink requests unchanged to the wrapped LoginService, so LoginService
 * can be used wherever a LoginApi is expected.
 */
package app.auth

import com.zaldebex.global.core_network.service.LoginService
import okhttp3.RequestBody

/** LoginService를 LoginApi 인터페이스에 연결한다. */
class AuthServiceAdapter(
    private val loginService: LoginService,
) : LoginApi {
    override suspend fun authCheck(request: RequestBody) = loginService.authCheck(request)
    override suspend fun socialLink(request: RequestBody) = loginService.socialLink(request)
}
