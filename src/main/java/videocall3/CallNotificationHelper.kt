/*
 * Builds the persistent notification shown during a video call, but does not post it, which is
 * left to the caller. Each call registers the channel, makes a PendingIntent that opens
 * VideoCallActivity, and formats the content text with the other party's name.
 */
package videocall3

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.zaldebex.global.common_util.extension.getStringCompat
import com.zaldebex.global.feature_videocall.ui.videocall.VideoCallActivity
import app.res.RawIds
import app.res.StringIds

object CallNotificationHelper {

    private const val CHANNEL_ID = "com.zaldebex.global.feature_videocall"

    fun buildNotification(
        context: Context,
        targetName: String?
    ): Notification {

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // NotificationChannel needs API 26 or higher. Creating a channel whose id already exists
        // does not create a duplicate, so calling this on every build is allowed.
        val channel = NotificationChannel(
            CHANNEL_ID,
            "VideoCallChannel",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)


        // Request code 0 and a plain intent with no extras mean every call yields the same
        // PendingIntent identity. FLAG_IMMUTABLE is mandatory from API 31.
        val contentIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, VideoCallActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getStringCompat(StringIds.videoCallNotificationTitle))
            .setContentText(
                String.format(
                    context.getStringCompat(StringIds.videoCallNotificationContent),
                    targetName
                )
            )
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    RawIds.notificationIcon
                )
            )
            .setSmallIcon(RawIds.notificationIcon)
            .setContentIntent(contentIntent)
            .setAutoCancel(false)
            .setOngoing(true)
            .build()
    }
}
