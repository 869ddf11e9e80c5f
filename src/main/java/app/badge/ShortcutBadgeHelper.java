/*
 * Sends a badge-count broadcast to each receiver the package manager resolves for an intent, one
 * copy per receiver with its package set. sendBadgeUpdate first tries a copy carrying the
 * BADGE_COUNT_UPDATE action and, if nothing resolves that, retries with the caller's intent
 * unchanged. sendToReceivers resolves through queryBadgeReceivers and throws
 * ShortcutBadgeException when the list is empty.
 */
package app.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import me.leolin.shortcutbadger.ShortcutBadgeException;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class ShortcutBadgeHelper {

    /**
     * Flags 0 asks for no extra match filtering; a null result becomes an empty list so callers
     * can call size() without a null check.
     */
    public static List queryBadgeReceivers(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List receivers = packageManager.queryBroadcastReceivers(intent, 0);
        if (receivers == null) {
            return Collections.emptyList();
        } else {
            return receivers;
        }
    }

    public static void sendBadgeUpdate(Context context, Intent intent) throws ShortcutBadgeException {
        // Copy first, so the caller's intent keeps its own action for the fallback call below.
        Intent badgeBroadcast = new Intent(intent);
        badgeBroadcast.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");

        try {
            ShortcutBadgeHelper.sendToReceivers(context, badgeBroadcast);
        } catch (ShortcutBadgeException unresolved) {
            // If the original intent also resolves nothing, ShortcutBadgeException reaches the caller.
            sendToReceivers(context, intent);
        }
    }

    public static void sendToReceivers(Context context, Intent intent) throws ShortcutBadgeException {
        List receivers = queryBadgeReceivers(context, intent);
        // Zero receivers is the only case that throws here, and it is what triggers the fallback
        // in sendBadgeUpdate.
        if (receivers.size() == 0) {
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        } else {
            Iterator iterator = receivers.iterator();

            while(iterator.hasNext()) {
                ResolveInfo info = (ResolveInfo)iterator.next();
                // A fresh copy for each receiver, so the package set for one receiver does not
                // carry into the next; null entries are skipped without a broadcast.
                Intent broadcastIntent = new Intent(intent);
                if (info != null) {
                    broadcastIntent.setPackage(info.resolvePackageName);
                    context.sendBroadcast(broadcastIntent);
                }
            }

        }
    }
}
