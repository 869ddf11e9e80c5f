/*
 * Maps the auth check's code string to one of a fixed set of states, and any code that matches
 * none of them falls to Fail.Unknown.
 */
package com.zaldebex.global.core.model.core_login_model

/**
 * What the server's answer to the auth check (api/v3/login/isLogin) means, by its code. The
 * backend replacement answers with these same codes.
 */
sealed class AuthCheckState(val code: String) {
    object Success : AuthCheckState("1")

    /** The member is signed in on another device; the answer carries that session's overlap. */
    object SuccessButOtherDeviceId : AuthCheckState("2")

    sealed class Fail(code: String) : AuthCheckState(code) {
        object UserIdNotFound : Fail("-1")
        object DormantAccount : Fail("-2")
        object PhoneVerificationRequired : Fail("-3")
        /**
         * The lookup list in of leaves this state out, so it is reached only through the fallback.
         */
        object Unknown : Fail("")
    }

    companion object {
        /**
         * A linear search over the five known states. For example, "-2" gives Fail.DormantAccount,
         * while null or "3" gives Fail.Unknown.
         */
        fun of(code: String?): AuthCheckState =
            listOf(Success, SuccessButOtherDeviceId, Fail.UserIdNotFound, Fail.DormantAccount, Fail.PhoneVerificationRequired)
                .firstOrNull { it.code == code } ?: Fail.Unknown
    }
}
