/*
 * Exposes four view ids from the notification layouts as mutable static ints, set once when the
 * class initialises from R.
 */
package app.layouts;

import com.zaldebex.global.R;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class NotificationViewIds {
    public static int message = R.id.message;
    public static int profileImage = R.id.profileImage;
    public static int time = R.id.time;
    public static int title = R.id.title;
}
