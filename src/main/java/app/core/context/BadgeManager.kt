package app.core.context

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import me.leolin.shortcutbadger.ShortcutBadger

/**
 * 알림 제거
 * 알림과 관련된 클래스
 */
object BadgeManager {

    /**
     * @param context 컨텍스트
     * @param count 카운트
     * 알림 조절
     */
    fun clearNotifications(context: Context, count: Int) {
        var ncount = count

        // Negative counts are clamped, so both badge calls below never get a value under 0.
        if (ncount < 0) {
            ncount = 0
        }

        // A zero count also clears every notification this app has posted.
        if (ncount == 0) {
            val managerCompat =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            managerCompat?.cancelAll()
        }

        // 배지 카운트 적용
        ShortcutBadger.applyCount(context, ncount)
        ShortcutBadger.applyNotification(context, Notification(), ncount)
    }
}
