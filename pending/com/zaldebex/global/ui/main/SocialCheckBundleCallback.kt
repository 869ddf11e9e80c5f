/*
 * Ignores the Bundle it receives and runs the callback only when the stored member's socialCheck
 * is true; null info skips it.
 */
package com.zaldebex.global.ui.main

import android.os.Bundle
import app.core.context.AppConfig

/**
 * 소셜 회원 체크 액션
 */
class SocialCheckBundleCallback(private val callback: () -> Unit) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        handleSocialCheck(bundle)
    }

    private fun handleSocialCheck(bundle: Bundle) {
        // 소셜 회원 체크
        if (AppConfig.getMyInfo()?.member?.socialCheck == true) callback()
    }
}
