// Stand-in for ShortcutBadger (me.leolin.shortcutbadger): the launcher badge is a device feature
// that is not rebuilt. No launcher here shows badges, so each call keeps the count and answers false.
package me.leolin.shortcutbadger

import android.app.Notification
import android.content.Context

object ShortcutBadger {
    /** The last count asked for. */
    var count: Int = 0
        private set

    @JvmStatic
    fun applyCount(context: Context, badgeCount: Int): Boolean {
        count = badgeCount
        return false
    }

    @JvmStatic
    fun applyNotification(context: Context, notification: Notification, badgeCount: Int) {
        count = badgeCount
    }
}
