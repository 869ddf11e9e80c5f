/*
 * Gives the banner, head-up and popup view layouts camelCase names, each copied from R.layout when
 * the class loads.
 */
package layouts;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class IncludeLayoutIds {
    public static int viewBanner = R.layout.view_banner;
    public static int viewHeadUp = R.layout.view_head_up;
    public static int viewPopup = R.layout.view_popup;
}
