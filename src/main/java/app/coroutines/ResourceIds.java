/*
 * Theme attribute ids, not colors: each must be resolved against a theme, for example with
 * Theme.resolveAttribute, to give the actual color.
 */
package app.coroutines;

import com.zaldebex.global.R;

/**
 * Resource ids (attr) by the names its callers use; non-final, read at run time.
 */
public abstract class ResourceIds {
    public static int badgeNormalColor = R.attr.badgeNormalColor;
    public static int badgeSelectedColor = R.attr.badgeSelectedColor;
    public static int dividerColor = R.attr.dividerColor;
    public static int labelTextColor = R.attr.labelTextColor;
    public static int normalTitleColor = R.attr.normalTitleColor;
    public static int selectedTitleColor = R.attr.selectedTitleColor;
}
