/*
 * toAuthCheckModel flattens the auth check entity: a missing code or description becomes an empty
 * string, and the user info, block info and overlap are copied into AuthCheckResult.
 * AuthCheckModel then works out its state from the code through AuthCheckState.of.
 */
package com.zaldebex.global.core.model.core_login_model

import com.zaldebex.global.common_model.login.AuthContext
import com.zaldebex.global.common_model.login.BlockInfo
import com.zaldebex.global.common_model.login.Overlap
import com.zaldebex.global.core.entities.login.AuthCheckEntity

data class AuthCheckResult(
    val authContext: AuthContext? = null,
    val blockInfo: BlockInfo? = null,
    val overlap: Overlap? = null
)

/** The auth check's answer: its meaning (responseType) and the member data it carries. */
data class AuthCheckModel(
    val code: String = "",
    val description: String = "",
    val result: AuthCheckResult = AuthCheckResult()
) {
    /**
     * Computed again on every read; an empty or unknown code gives Fail.Unknown.
     */
    val responseType: AuthCheckState get() = AuthCheckState.of(code)

    /**
     * True only for code "1". SuccessButOtherDeviceId ("2") does not count as a login success
     * here.
     */
    val isLoginSuccess: Boolean get() = responseType == AuthCheckState.Success
}

/**
 * A null result leaves all three parts null instead of throwing.
 */
fun AuthCheckEntity.toAuthCheckModel() = AuthCheckModel(
    code = code.orEmpty(),
    description = description.orEmpty(),
    result = AuthCheckResult(result?.userInfo, result?.blockInfo, result?.overlap)
)
