/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging. Each message is
 * logged, and it is shown through the injected notification helper only while the app is not in
 * the foreground and its pushViewYn value is "y". A refreshed token is saved to preferences.
 */
package com.zaldebex.global.notification

import app.core.context.AppLogger
import app.notification.NotificationHelper
import app.preferences.AppPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zaldebex.global.MainApplication
import com.zaldebex.global.common_util.extension.getString
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FCMService : FCMServiceBase() {

    private val tag = FCMService::class.java.simpleName

    @Inject
    lateinit var preferenceUtil: AppPreferences

    @Inject
    lateinit var notificationManager: NotificationHelper

    override fun onMessageReceived(message: RemoteMessage) {

        super.onMessageReceived(message)

        AppLogger.log(tag, "푸시 메시지 : ${message.data}")

        if (!MainApplication.isForeground) {
            // The comparison is case-sensitive, so a value of "Y" leaves the message unshown.
            if (message.data.getString("pushViewYn") == "y") {
                notificationManager.showNotification(applicationContext, message)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        preferenceUtil.pushkeyToken = token
        AppLogger.log(tag, "토큰 갱신 : $token")
    }

}
