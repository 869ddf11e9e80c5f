package com.zaldebex.global.notification

import android.content.Intent
import android.os.Bundle
import app.config.ErrorCodes
import app.core.context.ProfileApi
import com.google.firebase.messaging.RemoteMessage
import com.zaldebex.global.ui.main.MainActivity
import com.zaldebex.global.ui.splash.SplashActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Trampoline started from a tapped notification: it forwards to the right screen and finishes
 * without showing UI.
 */
@AndroidEntryPoint
class NotificationActivity : NotificationBaseActivity() {

    @Inject
    lateinit var applicationLifecycleCallback: ProfileApi

    // ToDo 인덴트 재설정
    private fun handlePushIntent() {
        val message = try {
            // A missing extra makes the !! throw, so the catch covers both a missing and an
            // unreadable payload and just finishes.
            intent?.getParcelableExtra<RemoteMessage>("NOTIFICATION_RECEIVED_DATA")!!
        } catch (e: Exception) {
            e.printStackTrace()
            clearIntentAndFinish()
            return
        }
        message.data.let { it ->
            ErrorCodes.extras = it
        }

        // 앱이 백그라운드에서 실행 중인 경우 > 인트로 액티비티를 실행할 필요없이 메인 액티비티를 실행
        if (applicationLifecycleCallback.isMainActivityAlive) {
            // ToDo 외부에서 호출한 브라우저 복귀 시
            Intent(this, MainActivity::class.java).apply {
                // SINGLE_TOP with CLEAR_TOP reuses the running MainActivity and drops screens
                // above it instead of stacking a new copy.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }.also {
                startActivity(it)
            }
        } else {
            // 앱이 백그라운드에서 실행중이 지 않다면?
            // 이 경우 인트로 액티비티를 실행하고, 인트로 액티비티에서 자동 로그인 처리 후 다시 메인 액티비티를 실행
            Intent(this, SplashActivity::class.java).apply {
                // A cold start goes through the splash screen, so login runs before the main
                // screen opens.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) // Activity 스텍쌓임 방지. 상단에 같은게 있을 경우 위에 것들 향능 버림
            }.also {
                startActivity(it)
            }
        }

        clearIntentAndFinish()
    }

    /**
     * Emptying extras, action, data and flags keeps a later re-delivery of this intent, such as a
     * restore from recents, from handling the same push again.
     */
    private fun clearIntentAndFinish() {
        intent.replaceExtras(Bundle())
        intent.action = ""
        intent.data = null
        intent.flags = 0
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlePushIntent()
    }
}
