/*
 * Holds two notification layout ids as mutable statics, so any code can reassign them before they
 * are read.
 */
package app.layouts;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutIds {
    public static int notificationCustom = R.layout.notification_custom;
    public static int notificationCustomLegacy = R.layout.notification_custom_legacy;
}
