/*
 * Runs a social-login auth check and routes its outcome to one of three caller callbacks or to an
 * Orbit side effect. login first sets the module in state. It then launches a coroutine that
 * encrypts the token, calls authCheckClient, and compares the returned member number with the
 * stored current one. Finally it fills the shared authResult and picks a route by response type.
 * Exceptions, including unmatched response types, surface as LoginEvent.Error.
 */
package com.zaldebex.global.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_model.SocialLoginData
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_model.join.JoinType
import com.zaldebex.global.common_model.login.AuthContext
import com.zaldebex.global.common_util.extension.encryptAes
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.core.model.core_login_model.AuthCheckState
import com.zaldebex.global.social_login.AuthCheckClient
import app.core.context.AppConfig
import app.join.domain.DefaultValueUseCase
import app.join.domain.MemberInfoUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.firstOrNull
import login.LoginEvent
import login.LoginState
import login.Module
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class LoginViewModel(
    private val authCheckClient: AuthCheckClient,
    private val checkSuccessJoinUseCase: MemberInfoUseCase,
    private val getCurrentMemNoUseCase: DefaultValueUseCase,
) : ViewModel(),
    ContainerHost<LoginState, LoginEvent> {
    override val container = container<LoginState, LoginEvent>(LoginState.getDefault())
    /**
     * A single instance is reused across login calls and handed to the callbacks. A route that
     * sets no memNo, such as UserIdNotFound, leaves the memNo from an earlier call in place.
     */
    var authResult = AuthResultData()
        private set

    private suspend fun fetchCurrentMemNo(): String {
        return getCurrentMemNoUseCase()
    }

    fun login(
        socialLoginData: SocialLoginData,
        joinCallback: (AuthResultData) -> Unit,
        termsCallback: (AuthResultData) -> Unit,
        mainCallback: () -> Unit
    ) {
        intent {
            // The reduce runs before the network call, so state switches to
            // Module.FirstModule.instance even when the check later fails.
            reduce {
                state.copy(Module.FirstModule.instance)
            }
            // Throwables from the launched coroutine, including the one thrown for unknown
            // response types, are reported here. They are posted as LoginEvent.Error through a new
            // intent.
            val handler =
                CoroutineExceptionHandler { _, throwable ->
                    throwable.printStackTrace()
                    intent {
                        postSideEffect(LoginEvent.Error(throwable))
                    }
                }

            viewModelScope.launchCoroutine(ceh = handler) {
                val param =
                    socialLoginData.run {
                        // Only the token goes through encryptAes; platform, image URL and device
                        // model are sent as they are. The raw token is stored later in
                        // authResult.socialKey.
                        AuthCheckClient.Params(
                            platform,
                            token.encryptAes(),
                            AppConfig.imageUrl,
                            AppConfig.deviceModel
                        )
                    }
                val authCheckResponse = authCheckClient.authCheck(param)
                val authCheckResult = authCheckResponse.result

                // When authContext is missing, a default AuthContext is used, so the memNo
                // comparisons below still run against its default memNo.
                val authContext = authCheckResult.authContext ?: AuthContext()
                val currentMemNo = fetchCurrentMemNo()
                // This is true when the returned memNo, as a string, differs from the stored one.
                // When they match, it is true only if the use case's first emission is true; an
                // empty flow counts as false. For example, returned 42 with stored "7" gives true
                // without calling the use case, while stored "42" defers to the use case.
                val isDifferentMember =
                    if (authContext.memNo.toString() != currentMemNo) {
                        true
                    } else {
                        checkSuccessJoinUseCase(currentMemNo).firstOrNull() == true
                    }
                authResult.loginPlatform = socialLoginData.platform
                authResult.socialKey = socialLoginData.token
                when (authCheckResponse.responseType) {
                    AuthCheckState.Success, AuthCheckState.Fail.DormantAccount,
                    -> {
                        when {
                            // An unconfirmed profile (isProfile null or false) goes to the join
                            // flow before isDifferentMember is looked at. The same member gets
                            // PROFILE_SAVE and any other member gets PROFILE_INIT.
                            authContext.isProfile != true -> {
                                if (authContext.memNo.toString() == currentMemNo) {
                                    authResult.memNo = authContext.memNo.toString()
                                    authResult.email = socialLoginData.email
                                    authResult.joinType = JoinType.PROFILE_SAVE
                                    joinCallback(authResult)
                                } else {
                                    authResult.memNo = authContext.memNo.toString()
                                    authResult.email = socialLoginData.email
                                    authResult.joinType = JoinType.PROFILE_INIT
                                    joinCallback(authResult)
                                }
                            }

                            // Reached only when isProfile is true; it opens the main flow when the
                            // member differs or the join check returned true.
                            isDifferentMember -> {
                                mainCallback.invoke()
                            }

                            else -> {
                                // Remaining case: isProfile is true, the memNo matches, and the
                                // join check was not true.
                                authResult.memNo = authContext.memNo.toString()
                                authResult.email = socialLoginData.email
                                authResult.joinType = JoinType.PROFILE_SAVE
                                joinCallback(authResult)
                            }
                        }
                    }

                    // No callback or side effect fires here, but authResult already holds the new
                    // platform and social key.
                    AuthCheckState.Fail.PhoneVerificationRequired -> {
                        // accepted without further action
                    }

                    AuthCheckState.SuccessButOtherDeviceId -> {
                        // The !! throws when overlap is null, and the handler then reports it as
                        // LoginEvent.Error.
                        val overlap = authCheckResponse.result.overlap!!
                        postSideEffect(LoginEvent.OtherDevice(overlap))
                    }

                    // An unknown user gets no memNo and is sent to termsCallback with JOIN_INIT
                    // instead of to joinCallback.
                    AuthCheckState.Fail.UserIdNotFound -> {
                        authResult.email = socialLoginData.email
                        authResult.joinType = JoinType.JOIN_INIT
                        termsCallback(authResult)
                    }

                    else -> {
                        // Any other response type is thrown, so it reaches the handler with the
                        // type in the message.
                        throw Throwable("auth error ${authCheckResponse.responseType}")
                    }
                }
            }
        }
    }
}
