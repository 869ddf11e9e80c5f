/*
 * Drives the find-account screens through a single state flow. findByEmail checks the e-mail and
 * asks for a code to be mailed. proveCode then checks the typed code against the e-mail kept in
 * state, so it must follow a successful findByEmail. The found key is kept in the
 * SavedStateHandle, so it survives process recreation along with the handle.
 */
package com.zaldebex.global.feature.find_account

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.FindAccountInteractor
import app.account2.FindAccountPresenter
import app.findaccount.state.FindAccountRoute
import app.findaccount.state.FindAccountState
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.social_login.AuthCheckClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.account2.FindAccountViewModel as EmailVerityUseCase

/**
 * Find account by e-mail: the e-mail must belong to a member, a code is mailed to it, and the
 * code typed back finds the account. Errors hold the server's answer code.
 */
class FindAccountViewModel(
    private val authCheckClient: AuthCheckClient,
    private val emailVerityUseCase: EmailVerityUseCase,
    private val emailCertifySendUseCase: FindAccountPresenter,
    private val emailCertifyProveUseCase: FindAccountInteractor,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val mutableState = MutableStateFlow(FindAccountState())
    val state: StateFlow<FindAccountState> = mutableState.asStateFlow()

    /** The account found by the proved code (its connectKey); null until then. */
    val foundAccount: String? get() = savedStateHandle["connectKey"]

    fun findByEmail(email: String) = viewModelScope.launch {
        val body = JSONObject().put("email", email).toJsonRequestBody()
        // A thrown call becomes null, which fails the step with emailError 0 below.
        val verity = runCatching { emailVerityUseCase(body) }.getOrNull()
        // The code is mailed only when the check answered code 1; a throw while sending counts as
        // not sent.
        val sent = verity?.code == 1 && runCatching { emailCertifySendUseCase(body).code == 1 }.getOrDefault(false)
        mutableState.update {
            // On failure emailError holds the check's code, or 0 when the check threw. A passing
            // check (1) whose send then fails therefore shows emailError 1.
            if (sent) it.copy(email = email, route = FindAccountRoute.CODE.route, isDirection = true, emailError = null)
            else it.copy(email = email, emailError = verity?.code ?: 0)
        }
    }

    fun proveCode(code: String) = viewModelScope.launch {
        // Reads the e-mail stored by findByEmail; before that call it holds FindAccountState's
        // default.
        val body = JSONObject().put("email", state.value.email).put("authCode", code).toJsonRequestBody()
        val proved = runCatching { emailCertifyProveUseCase(body) }.getOrNull()
        // Success is judged by isSuccess on the prove answer; a thrown call leaves proved null and
        // codeError 0.
        if (proved?.isSuccess() == true) {
            savedStateHandle["connectKey"] = proved.result.connectKey
            mutableState.update { it.copy(route = FindAccountRoute.EMAIL_FIND.route, isDirection = true, codeError = null) }
        } else {
            mutableState.update { it.copy(codeError = proved?.code ?: 0) }
        }
    }
}
