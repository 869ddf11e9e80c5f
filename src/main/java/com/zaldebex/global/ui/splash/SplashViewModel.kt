/*
 * Decides where the splash screen goes next and exposes the results of the startup checks to the
 * UI. Creating the view model stores an advertising ID in preferences from a background coroutine.
 * checkAutoLogin runs one auto-authentication call and picks exactly one of the three navigation
 * callbacks. checkVersion and checkIp each collect a use-case flow in viewModelScope and copy
 * every phase into their own ResultState flow, which the screen observes; they are independent of
 * each other and of checkAutoLogin.
 */
package com.zaldebex.global.ui.splash

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.state.mutableResultState
import com.zaldebex.global.common_util.extension.handleStates
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.core.model.core_login_model.AuthCheckState
import com.zaldebex.global.social_login.AutoAuthenticator
import app.core.context.AppConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import usecase.GetArgsUseCase
import usecase.GetIpAddressUseCase
import app.base2.BaseViewModel
import app.preferences.AppPreferences
import app.join.domain.MemberInfoUseCase
import app.join.domain.DefaultValueUseCase
import app.forceupdate.ForceUpdateChecker

class SplashViewModel(
    app: Application,
    private val getForceUpdateUseCase: ForceUpdateChecker,
    private val getIpAddressUseCase: GetIpAddressUseCase,
    private val getArgsUseCase: GetArgsUseCase,
    private val checkSuccessJoinUseCase: MemberInfoUseCase,
    private val getCurrentMemNoUseCase: DefaultValueUseCase,
    private val autoAuthenticator: AutoAuthenticator,
    private val preferenceUtil: AppPreferences
) : BaseViewModel(app) {

    // ResultState 래퍼가 적용된 상태들
    private val _versionState = mutableResultState<Any?>()
    /**
     * Read-only view, so only this class can move the version state through Loading, Success,
     * Error, ErrorWithData and Finish.
     */
    val versionState = _versionState.asStateFlow()

    private val _ipState = mutableResultState<String>()
    val ipState = _ipState.asStateFlow()

    private val _authState = mutableResultState<AuthCheckState?>()
    val authState = _authState.asStateFlow()

    init {
        AppConfig.setHasShownRewindCoachMark(preferenceUtil.authToken)

        fetchAdvertisingId()
    }

    private fun fetchAdvertisingId() {
        // The identifier lookup blocks, so it runs on the IO dispatcher instead of the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            var adId: String? = ""
            try {
                // If the lookup throws, adId keeps its initial value, and that value is still
                // written to preferences below.
                adId = AdvertisingIdClient.getAdvertisingIdInfo(MainApplication.instance!!).id
            } catch (e: Exception) {
                // 광고 ID를 가져오지 못하면 빈 값을 유지
            }
            // Only a null ID, which the lookup can return, leaves the stored preference unchanged.
            if (adId != null) {
                preferenceUtil.appAdId = adId
            }
        }
    }

    private suspend fun getCurrentMemNo(): String {
        return getCurrentMemNoUseCase()
    }

    fun checkAutoLogin(
        gotoMain: () -> Unit,
        gotoJoin: (String) -> Unit,
        gotoLogin: () -> Unit
    ) {
        // Any exception escaping the launched block prints its stack trace and falls back to the
        // login screen, so a failure still navigates somewhere.
        val handler = CoroutineExceptionHandler { _, throwable ->
            // 에러 발생 시 처리
            throwable.printStackTrace()
            // 로그인 화면으로 이동
            gotoLogin()
        }

        viewModelScope.launchCoroutine(
            ceh = handler
        ) {
            // The response is fetched once, before any branching, so the session-key path and the
            // account-key path judge the same result.
            val authResponse = autoAuthenticator.invoke(
                AppConfig.getAutoLoginKey()
            )

            // With a session key present, only the response type and the profile flag decide; the
            // member-number comparison below is skipped.
            if (AppConfig.getSessionKey().isNotEmpty()) {
                val responseType = authResponse.responseType
                if (responseType is AuthCheckState.Success || responseType is AuthCheckState.Fail.DormantAccount) {
                    val context = authResponse.result.authContext
                    if (context != null && context.isProfile == true) {
                        gotoMain()
                    } else {
                        gotoLogin()
                    }
                } else {
                    gotoLogin()
                }
                return@launchCoroutine
            }

            // With neither a session key nor an account key, the response is not used and login is
            // chosen.
            if (AppConfig.getAccountKey().isEmpty()) {
                gotoLogin()
                return@launchCoroutine
            }

            val authContext = authResponse.result.authContext
            // A missing context or member number becomes "-1", which differs from the stored
            // member number unless that value is also "-1".
            val compareMemNo = authContext?.memNo?.toString() ?: "-1"
            val geMemNo = getCurrentMemNo()

            val hasLogoutDetected = if (compareMemNo != geMemNo) {
                true
            } else {
                // Only the first emission of the join check is taken; a null result counts as
                // false.
                checkSuccessJoinUseCase(geMemNo).first() ?: false
            }

            val responseType = authResponse.responseType
            if (responseType is AuthCheckState.Success || responseType is AuthCheckState.Fail.DormantAccount) {
                val context = authResponse.result.authContext
                if (context != null && context.isProfile == true) {
                    if (hasLogoutDetected) {
                        gotoMain()
                    } else {
                        gotoLogin()
                    }
                } else {
                    gotoLogin()
                }
            } else {
                gotoLogin()
            }
        }
    }

    /**
     * Each call starts a new collection in viewModelScope, so repeated calls run in parallel and
     * write to the same state; all of them are cancelled when the view model is cleared.
     */
    fun checkVersion() {
        getForceUpdateUseCase.checkForceUpdate("a", AppConfig.getVersionCheckKey(), "1.4.033")
            .handleStates(
                loading = { _versionState.value = ResultState.Loading },
                success = { _versionState.value = ResultState.Success(it) },
                error = { _versionState.value = ResultState.Error(it) },
                errorWithData = { _versionState.value = ResultState.ErrorWithData(it.first, it.second) },
                finish = { _versionState.value = ResultState.Finish }
            )
            .launchIn(viewModelScope)
    }

    /**
     * Follows the same state mapping as checkVersion, but the success value is the String produced
     * by the IP use case.
     */
    fun checkIp() {
        getIpAddressUseCase.execute()
            .handleStates(
                loading = { _ipState.value = ResultState.Loading },
                success = { _ipState.value = ResultState.Success(it) },
                error = { _ipState.value = ResultState.Error(it) },
                errorWithData = { _ipState.value = ResultState.ErrorWithData(it.first, it.second) },
                finish = { _ipState.value = ResultState.Finish }
            )
            .launchIn(viewModelScope)
    }
}
