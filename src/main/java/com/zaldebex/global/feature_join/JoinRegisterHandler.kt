/*
 * Turns a join-registration response into the next step: it stores newMemNo on the view model's
 * auth result, then branches on the response code. Every code except 1 ends in one side effect.
 * Code 1 runs a LoginCheck using the social key, platform and email from that same auth result.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.common_util.extension.encryptAes
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.core.model.core_join_model.JoinRegisterModel
import androidx.lifecycle.viewModelScope

internal class JoinRegisterHandler(
    private val model: JoinViewModel,
    private val email: String,
    private val birthDate: String,
    private val data: BaseJoinData,
) {
    suspend fun invokeRegister(result: JoinRegisterModel) {
        // Set before the code is checked, so every branch, failures included, overwrites memNo; a
        // null result or newMemNo leaves the text "null".
        model.authResult.memNo = "${
            result.result?.newMemNo
        }"

        // 가입 응답 코드별 처리
        when (result.code) {
            -99 -> {
                model.postSideEffect(JoinEvent.AccountDeleted)
            }
            -11 -> {
                model.postSideEffect(JoinEvent.JoinFailed)
            }
            -10 -> {
                model.postSideEffect(JoinEvent.Rejected)
            }
            -4 -> {
                // The duplicate event carries the login platform already stored on the auth
                // result.
                model.postSideEffect(JoinEvent.JoinDuplicateError(model.authResult.loginPlatform))
            }
            -3, -2 -> {
                model.postSideEffect(JoinEvent.Rejected)
            }
            0 -> {
                model.postSideEffect(JoinEvent.JoinFailed)
            }
            // Only code 1 continues. It signs in with the AES-encrypted social key (the new member's session), taking
            // the member number from the auth context; the view model's registerJoin then goes on (AuthContextHandler's work).
            1 -> {
                LoginCheck(
                    SocialLoginData(
                        model.authResult.socialKey.encryptAes(),
                        model.authResult.loginPlatform,
                        model.authResult.email
                    ),
                    model
                ) { authContext -> model.authResult.memNo = "${authContext.memNo}" }(model.viewModelScope)
            }
            else -> {
                // Any code not listed above, such as 2 or -1, is treated as unexpected.
                model.postSideEffect(JoinEvent.UnexpectedError)
            }
        }
    }
}
