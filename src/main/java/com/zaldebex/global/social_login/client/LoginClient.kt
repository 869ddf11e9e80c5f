/*
 * login returns nothing, so a sign-in result has to reach callers by another path.
 */
package com.zaldebex.global.social_login.client

/** One sign-in provider; platform is the one-letter code sent to the server ("g", "f", "a"). */
interface LoginClient {
    val platform: String
    fun login()
}
