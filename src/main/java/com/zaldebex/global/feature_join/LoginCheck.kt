/*
 * Runs an auth check for social login data and routes the outcome. The request combines the data's
 * platform and token with the app's IP address and device model, and only a successful result
 * reaches onSuccess.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.common_model.login.AuthContext
import com.zaldebex.global.social_login.AuthCheckClient
import app.core.context.AppConfig
import kotlinx.coroutines.CoroutineScope

internal class LoginCheck(
    private val data: SocialLoginData,
    private val model: JoinViewModel,
    private val onSuccess: (AuthContext) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // On success, authContext is forced with !!, so a success result without one throws
        // NullPointerException; a failure posts JoinFailed.
        AuthCheckClient.Params(
            data.platform,
            data.token,
            AppConfig.ipAddress,
            AppConfig.deviceModel
        ).let { params ->
            model.authCheckClient.authCheck(params)
        }.let { res ->
            res.result.authContext.let { ctx ->
                if (res.isLoginSuccess) onSuccess(ctx!!)
                else model.postSideEffect(JoinEvent.JoinFailed)
            }
        }

    }
}
