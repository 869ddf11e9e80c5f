/*
 * Finishes a join once an AuthContext arrives: it may record a sign-up, stores the member number
 * on the view model's auth result, passes it to two save steps, then calls saveJoinDataAndNavigate
 * with the join data. Because it is an (AuthContext) -> Unit, it can be passed straight in as a
 * callback.
 */
package com.zaldebex.global.feature_join

import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_model.login.AuthContext
import com.zaldebex.global.common_util.extension.isValidString
import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import app.core.context.AppConfig
import kotlinx.coroutines.launch

// 소셜 로그인 성공 후 인증 정보를 받아 처리
internal class AuthContextHandler(
    private val email: String,
    private val model: JoinViewModel,
    private val birthDate: String,
    private val data: BaseJoinData,
) : (AuthContext) -> Unit {

    override fun invoke(authContext: AuthContext) {
        handleAuthContext(authContext)
    }

    // 실제 로직을 처리하는 별도 메소드
    fun handleAuthContext(authContext: AuthContext) {
        if (AppConfig.isTrackingEnabled() && isValidString(email)) {
            val deviceAlias = email.lowercase()
            model.trackSignUp(deviceAlias, calculateAgeOf(model, birthDate))
        }

        // Set before both saves, since each reads memNo back from this same auth result rather
        // than from authContext.
        authResultOf(model).memNo = "${authContext.memNo}"
        saveSuccessJoinUseCaseOf(model).invoke(authResultOf(model).memNo)
        // The launch is not awaited, so saveJoinDataAndNavigate may run before this save has
        // finished.
        model.viewModelScope.launch {
            MemNoSaver(model).invoke()
        }
        model.saveJoinDataAndNavigate(data)
    }
}
