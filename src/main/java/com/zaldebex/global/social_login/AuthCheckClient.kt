package com.zaldebex.global.social_login

import androidx.annotation.Keep
import app.core.context.AppConfig
import app.core.context.FirebaseManager
import app.preferences.AppPreferences
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_login_model.AuthCheckModel
import login.usecase.AuthCheckUseCase
import login.usecase.SetLoginStateUseCase
import org.json.JSONObject

class AuthCheckClient(
    private val authCheckUseCase: AuthCheckUseCase,
    private val localSaveLoginStateUseCase: SetLoginStateUseCase,
    private val preferenceUtil: AppPreferences,
    private val firebaseManager: FirebaseManager
) {
    @Keep
    data class Params(
        val loginPlatform: String? = null, // 로그인 플랫폼 (구글, 애플, 페이스북)
        val token: String? = null,         // 토큰 값
        val ip: String? = null,            // 아이피
        val deviceId: String               // 단말 아이디 (필수)
    )

    /**
     * Login state is saved on every response that carries an authContext, success or not. When
     * authContext is null the call returns early, so neither the login state nor the preferences
     * are written.
     */
    suspend fun authCheck(params: Params): AuthCheckModel {
        // 파라미터 구성 및 요청 전송
        val request = JSONObject()
            .put("memSlct", params.loginPlatform)  // 회원선택
            .put("memPw", params.token)            // 토큰
            .put("memIp", params.ip)               // 아이피
            .put("smtpId", params.deviceId)        // 단말 아이디
            .toJsonRequestBody()
        val authResult = authCheckUseCase.fetchAuthCheckModel(request)

        // 인증 정보가 없으면 로그인 상태를 저장하지 않고 그대로 반환
        val authContext = authResult.result.authContext ?: return authResult

        /**
         * The member number, auth context and API key are stored only on success. A null or empty
         * memNo skips the Firebase user IDs, but saving still goes on.
         */
        if (authResult.isLoginSuccess) {
            // 회원번호를 Firebase 충돌 및 분석 도구에 저장
            authContext.memNo?.toString()?.takeIf { it.isNotEmpty() }?.also { memberNo ->
                firebaseManager.setMemNo(memberNo)             // Crashlytics용
                firebaseManager.setUserId2(memberNo)    // Firebase Analytics용
            }

            // 로컬 저장
            preferenceUtil.saveAuthContext(authContext)

            // API_KEY 등록
            authContext.apiKey?.let { api_key -> AppConfig.setApiKey(api_key) }
        }

        // 로그인 상태 로컬 저장
        localSaveLoginStateUseCase.setLoginState(authResult.isLoginSuccess)
        return authResult // 기본 회원데이터, 로컬 저장 ID 값 반환
    }
}
