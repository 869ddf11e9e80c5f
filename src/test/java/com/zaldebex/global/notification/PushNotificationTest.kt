/*
 * Feeds FCMService a data-only message push while the app is marked as in the background, then
 * reads the posted notification from the shadow NotificationManager. The first test checks the
 * notification's channel and ptrNo extra. It then replays the notification's content intent into
 * NotificationActivity and expects SplashActivity to start, the push data to be held in
 * PushDataStore, and the activity to finish. The second test only checks that a large partner
 * number still produces a shown notification.
 */
package com.zaldebex.global.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import app.config.PushDataStore
import com.google.firebase.messaging.RemoteMessage
import com.zaldebex.global.MainApplication
import com.zaldebex.global.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push received in the background is shown on its channel, and its tap routes on through the splash. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @Test
    fun pushIsShownAndItsTapRoutesOn() {
        val posted = receiveMessagePush("12")
        assertEquals("CHANNEL_ID_SOUND", posted.channelId)
        assertEquals("12", posted.extras.getString("ptrNo"))

        // The tap: the notification's intent opens NotificationActivity, which hands the push on.
        val tap = shadowOf(posted.contentIntent).savedIntent
        // savedIntent is the intent the PendingIntent would launch, so starting the activity with
        // it reproduces the tap.
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // NotificationActivity hands the push on by starting the splash screen and storing the
        // push data in PushDataStore, then finishes itself.
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("12", PushDataStore.getData()["ptrNo"])
        assertTrue(activity.isFinishing)
    }

    /** A message push from a partner with an eight-digit number is shown (its notification id would pass Int's range). */
    @Test
    fun pushFromALongPartnerNumberIsShown() {
        val posted = receiveMessagePush("98765432")
        assertEquals("98765432", posted.extras.getString("ptrNo"))
    }

    /** Mina's message push from partner [ptrNo], received in the background; returns the notification shown. */
    private fun receiveMessagePush(ptrNo: String): Notification {
        val app = RuntimeEnvironment.getApplication()
        // Granted so posting is allowed where the platform requires the notification permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        MainApplication.isForeground = false
        val data = mapOf(
            "pushViewYn" to "y", "type" to "5", "ptrNo" to ptrNo, "ptrNick" to "Mina", "ptrSex" to "f",
            "title" to "Mina", "msg" to "Mina sent you a message", "imgUrl" to "", "badge" to "1"
        )
        // Built through Robolectric so the service has a context, then handed the message
        // directly.
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        // A group summary may be posted beside the message notification; excluding
        // FLAG_GROUP_SUMMARY picks the message notification itself.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .first { it.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
    }
}
