/*
 * Links a social login to an existing member account, re-checks authentication with the same
 * token, and publishes the member's info once that check passes. linkSocialAccount sends the link
 * request and, on code "1", hands off to verifyAuth. verifyAuth runs the auth check and, on
 * success, waits for uiState to settle before storing the info in AppConfig. Each coroutine has
 * its own exception handler: link failures end in the error callback, and auth failures end in
 * logout.
 */
package com.zaldebex.global.ui.main.social

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.context.AppConfig
import app.core.context.MyInfoState
import app.preferences.AppPreferences
import com.zaldebex.global.common_model.main.CommonMyInfo
import com.zaldebex.global.common_util.extension.asyncCoroutine
import com.zaldebex.global.common_util.extension.encryptAes
import com.zaldebex.global.core.entities.common.AccessEntity
import com.zaldebex.global.core.entities.common.MemberEntity.Companion.toCommonMember
import app.profile3.GetMemberInfoUseCase
import com.zaldebex.global.core_data.usecase.login.SocialLinkUseCase
import com.zaldebex.global.social_login.AuthCheckClient
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class SocialLinkAccountViewModel(
    private val authCheckClient: AuthCheckClient,
    private val getMyInfoMessageUseCase: GetMemberInfoUseCase,
    private val socialLinkUseCase: SocialLinkUseCase,
    private val preferenceUtil: AppPreferences
) : ViewModel() {

    /**
     * Cold flow shared via stateIn: the info request runs when the first collector arrives and
     * stops 5000 ms after the last leaves, so a later resubscription after that gap fetches again
     * and replays from Idle.
     */
    val uiState: StateFlow<MyInfoState> = flow {
        emit(MyInfoState.Loading)
        try {
            (getMyInfoMessageUseCase()).run {
                // Code "1" is the only success. Any other code emits Fail with a null cause, which
                // separates a rejected request from a thrown exception.
                if (this.code == "1") {
                    // Both result and member/access are force-unwrapped; a missing part throws and
                    // is reported as Fail through the catch below.
                    val member = this.result!!.member!!.toCommonMember()
                    val access = AccessEntity.toCommonAccess(this.result!!.access!!)

                    emit(MyInfoState.Success(CommonMyInfo(member, access)))
                } else {
                    emit(MyInfoState.Fail(null))
                }
            }
        } catch (e: Exception) {
            emit(MyInfoState.Fail(e))
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = MyInfoState.Idle
    )

    /**
     * Starts its own coroutine with a logout handler, so an exception thrown inside the check or
     * inside success ends in logout, not in the caller's error callback.
     */
    private fun verifyAuth(
        loginPlatform: String,
        token: String,
        success: suspend () -> Unit,
        logout: () -> Unit
    ) {
        viewModelScope.asyncCoroutine(
            ceh = LogoutOnErrorHandler(logout)
        ) {
            // The stored auth token is cleared before the check, so if the check throws, the token
            // stays empty when logout runs.
            preferenceUtil.authToken = ""
            // The raw token is AES-encrypted here, as in the link request, and is sent with the
            // device's IP and model from AppConfig.
            authCheckClient.authCheck(
                params = AuthCheckClient.Params(
                    loginPlatform = loginPlatform,
                    token = token.encryptAes(),
                    ip = AppConfig.ipAddress,
                    deviceId = AppConfig.deviceModel
                )
            ).apply {
                // A completed check with isLoginSuccess false leads to logout, the same outcome as
                // an exception.
                if (this.isLoginSuccess) {
                    success()
                } else {
                    logout()
                }
            }
        }
    }

    fun linkSocialAccount(
        email: String,
        loginPlatform: String,
        token: String,
        success: (String) -> Unit,
        error: () -> Unit,
        logout: () -> Unit,
        existAccount: () -> Unit
    ) {
        // The email goes in as memId and the encrypted token as newMemPw. Any exception from the
        // link call reaches ErrorCallbackHandler.
        viewModelScope.asyncCoroutine(
            ceh = ErrorCallbackHandler(error)
        ) {
            socialLinkUseCase.socialLink(
                params = SocialLinkUseCase.Params(
                    memId = email,
                    newMemSlct = loginPlatform,
                    newMemPw = token.encryptAes(),
                )
            ).apply {
                // Any code other than "1", "-3" or "0" triggers no callback.
                when(this.code) {
                    "1" -> verifyAuth(
                        loginPlatform = loginPlatform,
                        token = token,
                        success = {
                            // Stores the loaded member info before reporting success
                            val state = uiState.first { it is MyInfoState.Success || it is MyInfoState.Fail }
                            if (state is MyInfoState.Success) {
                                // Collecting uiState here starts the info fetch if nothing else is
                                // subscribed. If the first settled state is Fail, no callback runs
                                // at all.
                                AppConfig.updateMyInfo(state.myInfo)
                                success(loginPlatform)
                            }
                        },
                        logout = logout
                    )
                    "-3" -> existAccount()
                    "0" -> error()
                }
            }

        }
    }

    /**
     * Turns any uncaught exception in verifyAuth's coroutine into a printed stack trace followed
     * by the logout callback.
     */
    private class LogoutOnErrorHandler(private val logout: () -> Unit) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            logout()
        }
    }

    /**
     * Handles exceptions from linkSocialAccount's coroutine the same way, but calls the error
     * callback instead of logout.
     */
    private class ErrorCallbackHandler(private val error: () -> Unit) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            error()
        }
    }

}
