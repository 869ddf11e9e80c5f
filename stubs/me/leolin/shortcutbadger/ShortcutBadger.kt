// Stand-in for ShortcutBadger (me.leolin.shortcutbadger): the launcher icon's badge count, sent as the default badge
// broadcast to whichever receivers take it; false when no launcher on the device does.
package me.leolin.shortcutbadger

import android.app.Notification
import android.content.Context
import android.content.Intent

object ShortcutBadger {
    @JvmStatic
    fun applyCount(context: Context, badgeCount: Int): Boolean {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return false
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            .putExtra("badge_count", badgeCount)
            .putExtra("badge_count_package_name", context.packageName)
            .putExtra("badge_count_class_name", launcher.className)
        val receivers = context.packageManager.queryBroadcastReceivers(intent, 0)
        receivers.forEach { context.sendBroadcast(Intent(intent).setPackage(it.activityInfo.packageName)) }
        return receivers.isNotEmpty()
    }

    /** Only launchers that read the count from the notification itself use this; none does here. */
    @JvmStatic
    fun applyNotification(context: Context, notification: Notification, badgeCount: Int) {}
}
