/*
 * Runs an automatic login by sending only the device ID to AuthCheckClient, leaving platform,
 * token and IP null.
 */
package com.zaldebex.global.social_login

import com.zaldebex.global.core.model.core_login_model.AuthCheckModel

/** 자사 API 로그인 처리 */
class AutoAuthenticator(private val authCheckClient: AuthCheckClient) {
    suspend operator fun invoke(deviceId: String): AuthCheckModel {
        val params = AuthCheckClient.Params(deviceId = deviceId)
        return authCheckClient.authCheck(params = params)
    }
}
