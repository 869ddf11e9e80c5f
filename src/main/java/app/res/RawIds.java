package app.res;

public abstract class RawIds {
    /**
     * Type byte 0x10, entry 0. The single field name carries no hex suffix, unlike the other
     * classes.
     */
    public static int raw = 0x7f100000;

    // Named by the code that reads them.
    public static int legacyNotificationIcon = R.drawable.legacy_notification_icon;
    public static int notificationIcon = R.drawable.notification_icon;
}
