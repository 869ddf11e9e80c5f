/*
 * Success and failure arrive through this one callback and are told apart inside the Bundle.
 */
package com.zaldebex.global.social_login

import android.os.Bundle

/** Receives a login client's answer: "typeLoginResult", then "dataLoginResult" or "errorReason". */
interface SocialLoginListener {
    fun onResult(data: Bundle)
}
