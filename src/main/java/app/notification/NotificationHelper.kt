/*
 * Turns a Firebase Cloud Messaging push into a notification with a custom layout, plus a summary
 * notification for its group. showNotification reads "ptrNo" and "type" from the message data. It
 * picks a notification id with findNotificationId, which looks at notifications already showing
 * through the "ptrNo", "type" and "time" extras that buildNotification adds to each one. It picks
 * a group key with buildTagPrefix. It then builds the RemoteViews and a PendingIntent keyed by
 * that id, and postNotifications posts the child and a summary whose id is the group key read as
 * an Int. The extra keys written in buildNotification and read in findNotificationId must stay the
 * same, or ids stop being reused.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.core.context.BadgeManager
import app.core.context.highlightSpan
import app.layouts.LayoutIds
import app.layouts.NotificationViewIds
import app.res.ColorIds
import app.res.DrawableIds
import app.res.RawIds
import com.google.firebase.messaging.RemoteMessage
import com.zaldebex.global.common_util.extension.formatCurrentDate
import com.zaldebex.global.common_util.extension.getColorCompat
import com.zaldebex.global.common_util.extension.getInt
import com.zaldebex.global.common_util.extension.getString
import com.zaldebex.global.common_util.extension.loadBitmap
import com.zaldebex.global.notification.NotificationActivity

/**
 * Holds no state, so every call works only from the message and from the notifications currently
 * active.
 */
class NotificationHelper {

    /**
     * Builds the group key, which postNotifications also parses as the summary id. Examples: "17"
     * gives "1710000", "16" gives "1610000", a type in ErrorCodes.codes gives "410000", and any
     * other type gives "10000". A type that is not numeric throws NumberFormatException.
     */
    private fun buildTagPrefix(type: String): String {
        val suffix = "10000" // base suffix

        return when (type.toInt()) {
            17,
            16,
                -> type + suffix

            in app.config.ErrorCodes.codes -> "4${suffix}"

            else -> "$suffix"
        }
    }

    /**
     * Chooses an id so that new messages replace notifications that are already showing instead of
     * piling up. Types 16 and 17 reuse the id of a notification with the same ptrNo, then take a
     * free id from a fixed pool, then take the oldest id once the pool is full. Type 12 uses its
     * pool without reusing by ptrNo. Every other type builds its id from ptrNo.
     */
    private fun findNotificationId(
        context: Context,
        type: Int,
        ptrNo: String
    ): Int {

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // getActiveNotifications returns only this app's own posted notifications.
        val activeNotifications: Array<StatusBarNotification> =
            notificationManager.activeNotifications

        // type 필터
        val matchingNotifications: List<StatusBarNotification> =
            activeNotifications.filter {
                // A notification with no "type" extra, such as a group summary, defaults to "0",
                // so it matches only type 0.
                it.notification.extras.getString("type", "0").toInt() == type
            }

        return when (type) {

            16 -> {
                if (matchingNotifications.isNotEmpty()) {

                    // ptrNo 동일한 알림이 있으면 id 재사용
                    matchingNotifications.find {
                        // With the same ptrNo, the new message overwrites the existing
                        // notification in place.
                        it.notification.extras.getString("ptrNo", "") == ptrNo
                    }?.id?.let { return it }

                    // 모든 기본 슬롯 사용 중
                    if (matchingNotifications.size == app.config.ErrorCodes.primaryCodes.size) {
                        // With every pool id in use, the notification with the smallest "time"
                        // extra is overwritten. Example: three ids posted at times 100, 250 and
                        // 400 give back the id posted at 100. The enclosing isNotEmpty check means
                        // minByOrNull never returns null here.
                        return matchingNotifications.minByOrNull {
                            it.notification.extras.getLong("time")
                        }?.id
                            ?: app.config.ErrorCodes.primaryCodes.first()
                    }

                    // 기존에 없는 id 중 선택
                    val available = app.config.ErrorCodes.primaryCodes.filterNot { id ->
                        matchingNotifications.map { it.id }.contains(id)
                    }

                    // Takes the first pool id that no matching notification uses. It falls back to
                    // the first pool id when every pool id is taken but the match count differs
                    // from the pool size.
                    return available.firstOrNull()
                        ?: app.config.ErrorCodes.primaryCodes.first()
                }

                // No notification of this type is showing, so the first id in the pool is used.
                app.config.ErrorCodes.primaryCodes.first()
            }

            // Same rules as type 16, using quaternaryCodes as the pool.
            17 -> {
                if (matchingNotifications.isNotEmpty()) {

                    matchingNotifications.find {
                        it.notification.extras.getString("ptrNo", "") == ptrNo
                    }?.id?.let { return it }

                    if (matchingNotifications.size == app.config.ErrorCodes.quaternaryCodes.size) {
                        return matchingNotifications.minByOrNull {
                            it.notification.extras.getLong("time")
                        }?.id
                            ?: app.config.ErrorCodes.quaternaryCodes.first()
                    }

                    val available = app.config.ErrorCodes.quaternaryCodes.filterNot { id ->
                        matchingNotifications.map { it.id }.contains(id)
                    }

                    return available.firstOrNull()
                        ?: app.config.ErrorCodes.quaternaryCodes.first()
                }

                app.config.ErrorCodes.quaternaryCodes.first()
            }

            // There is no ptrNo check here, so each message takes a new slot until all of
            // tertiaryCodes are used, and then the oldest is replaced.
            12 -> {
                val codes = app.config.ErrorCodes.tertiaryCodes

                if (matchingNotifications.isEmpty()) {
                    return codes.first()
                }

                if (matchingNotifications.size == codes.size) {
                    return matchingNotifications.minByOrNull {
                        it.notification.extras.getLong("time")
                    }?.id
                        ?: codes.first()
                }

                val available = codes.filterNot { id ->
                    matchingNotifications.map { it.id }.contains(id)
                }

                return available.firstOrNull()
                    ?: codes.first()
            }

            else -> {
                // Here the id is built by string concatenation. For example, ptrNo "123" with type
                // 5 gives 12305. When a long ptrNo would overflow Int, the string's hash is used.
                return if (type in app.config.ErrorCodes.codes) {
                    // The suffix depends only on membership in shortCodes, so all such types share
                    // one id for a given ptrNo and replace each other. Example: ptrNo "123" gives
                    // 12304 for short codes and 12309 for the rest.
                    if (type in app.config.ErrorCodes.shortCodes) {
                        ("${ptrNo}04").let { it.toIntOrNull() ?: it.hashCode() }
                    } else {
                        ("${ptrNo}09").let { it.toIntOrNull() ?: it.hashCode() }
                    }
                } else {
                    "${ptrNo}0${type}".let { it.toIntOrNull() ?: it.hashCode() }
                }
            }
        }
    }

    /**
     * The "time" extra is the posting time in milliseconds, which findNotificationId compares to
     * find the oldest notification to evict.
     */
    private fun buildNotification(
        context: Context,
        data: Map<String, String>,
        remoteViews: RemoteViews,
        pendingIntent: PendingIntent,
        notificationId: Int,
        groupTag: String,
        channelId: String,
        importance: Int
    ) {
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(data.getString("title"))
            .setContentText(data.getString("msg"))
            .setAutoCancel(true)
            .setGroup(groupTag)
            .setNumber(data.getInt("badge"))
            .setPriority(importance)
            .setCustomContentView(remoteViews)
            .setContentIntent(pendingIntent)
            .setExtras(bundleOf(
                "ptrNo" to data.getString("ptrNo"),
                "type" to data.getString("type"),
                "time" to System.currentTimeMillis()
            ))

        // === SmallIcon 처리 ===
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and up the small icon is a drawable tinted with setColor. Older versions
            // get a separate resource with no tint.
            builder.setSmallIcon(DrawableIds.notificationIcon)
            builder.setColor(context.getColorCompat(ColorIds.notificationIconColor))
        } else {
            builder.setSmallIcon(RawIds.legacyNotificationIcon)
        }

        postNotifications(context, data, builder, pendingIntent, channelId, notificationId, groupTag)
    }

    /**
     * The notification id serves as the request code. PendingIntents whose intents differ only in
     * their extras count as the same one, so distinct codes keep each notification's message
     * apart. FLAG_UPDATE_CURRENT puts the latest message on an id that is reused. FLAG_IMMUTABLE
     * states the mutability that API 31 and up require.
     */
    private fun createPendingIntent(
        context: Context,
        remoteMessage: RemoteMessage,
        requestCode: Int
    ): PendingIntent {
        val bundle = Bundle().apply {
            // The whole RemoteMessage is Parcelable and goes to NotificationActivity unchanged.
            putParcelable("NOTIFICATION_RECEIVED_DATA", remoteMessage)
        }

        val intent = Intent(context, NotificationActivity::class.java).apply {
            // If NotificationActivity is already in the task, the activities above it are
            // finished.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtras(bundle)
        }

        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun buildCustomView(
        context: Context,
        data: Map<String, String>
    ): RemoteViews {

        // From API 31 (S) the system draws custom content inside its own template, so a separate
        // layout is used there.
        val layout = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            LayoutIds.notificationCustomLegacy
        else
            LayoutIds.notificationCustom

        val remoteViews = RemoteViews(context.packageName, layout)

        val ptrSex = data.getString("ptrSex")
        val msg = data.getString("msg")
        val title = data.getString("title")
        val ptrNick = data.getString("ptrNick")

        remoteViews.setTextViewText(
            NotificationViewIds.title,
            SpannableStringBuilder(title).apply {
                // The same nickname and highlight color are passed for both the title and the
                // message text.
                highlightSpan(this, title, ptrNick, context, ColorIds.nicknameHighlight)
            }
        )

        remoteViews.setTextViewText(
            NotificationViewIds.message,
            SpannableStringBuilder(msg).apply {
                highlightSpan(this, msg, ptrNick, context, ColorIds.nicknameHighlight)
            }
        )

        // Only "m" selects the male placeholder. Any other value, empty included, selects the
        // female one. loadBitmap receives it along with the URL.
        val defaultIcon =
            if (ptrSex == "m") DrawableIds.defaultProfileMale else DrawableIds.defaultProfileFemale

        val imgUrl = data.getString("imgUrl")

        // The profile image view is hidden entirely when there is no URL, so no placeholder shows.
        remoteViews.setViewVisibility(
            NotificationViewIds.profileImage,
            if (imgUrl.isNotEmpty()) View.VISIBLE else View.GONE
        )

        if (imgUrl.isNotEmpty()) {
            val bitmap = context.loadBitmap(imgUrl, defaultIcon)
            remoteViews.setImageViewBitmap(NotificationViewIds.profileImage, bitmap)
        }

        // Android 12(S) 이상은 시간 표시 제거
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // The time is written only below S, where the legacy layout has a time field.
            remoteViews.setTextViewText(
                NotificationViewIds.time,
                formatCurrentDate("aa hh:mm")
            )
        }

        return remoteViews
    }

    /**
     * The summary shares the child's group tag, and setOnlyAlertOnce keeps it from alerting again
     * each time the same summary id is reposted.
     */
    private fun postNotifications(
        context: Context,
        data: Map<String, String>,
        builder: NotificationCompat.Builder,
        pendingIntent: PendingIntent,
        channelId: String,
        notificationId: Int,
        groupTag: String
    ) {
        val summary = NotificationCompat.Builder(context, channelId)
            .setContentTitle(data.getString("title"))
            .setContentText(data.getString("msg"))
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)
            .setShowWhen(true)
            .setOnlyAlertOnce(true)
            .setGroupSummary(true)
            .setGroup(groupTag)
            .setContentIntent(pendingIntent)

        // === SmallIcon 처리 ===
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            summary.setSmallIcon(DrawableIds.notificationIcon)
            summary.setColor(context.getColorCompat(ColorIds.notificationIconColor))
        } else {
            summary.setSmallIcon(RawIds.legacyNotificationIcon)
        }

        // The badge is updated before the permission check, so it changes even when posting is
        // blocked.
        val notificationManager = NotificationManagerCompat.from(context)
        // 앱 아이콘 배지 처리
        BadgeManager.clearNotifications(context, data.getInt("badge"))

        // 알림 권한 없으면 리턴
        if (ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            // Without POST_NOTIFICATIONS, neither the child nor the summary is posted.
            return
        }

        // The child is posted before the summary. The summary id is the group key as an Int, for
        // example "1610000" gives 1610000, so each group keeps one summary that later messages
        // replace.
        notificationManager.notify(notificationId, builder.build())
        notificationManager.notify(groupTag.toInt(), summary.build())
    }

    /**
     * Both findNotificationId and buildTagPrefix call toInt on the type, so a missing or
     * non-numeric type throws before anything is posted.
     */
    fun showNotification(context: Context, remoteMessage: RemoteMessage) {

        val data = remoteMessage.data
        val ptrNo = data.getString("ptrNo")
        val type = data.getString("type")

        val notificationId = findNotificationId(context, type.toInt(), ptrNo)
        val groupTag = buildTagPrefix(type)

        buildNotification(
            context,
            data,
            buildCustomView(context, data),
            createPendingIntent(context, remoteMessage, notificationId),
            notificationId,
            groupTag,
            "CHANNEL_ID_SOUND",
            NotificationManager.IMPORTANCE_HIGH
        )
    }
}
