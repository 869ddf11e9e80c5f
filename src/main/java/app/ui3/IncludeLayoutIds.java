/*
 * Holds layout resource ids in static fields so callers can look them up by name.
 */
package app.ui3;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class IncludeLayoutIds {
    /**
     * commonHeader and includeCommonHeader start with the same id, as do includeLogoHeader and
     * include_logo_header; since the fields are mutable, reassigning one leaves its twin
     * unchanged.
     */
    public static int commonHeader = R.layout.include_common_header;
    public static int includeCommonHeader = R.layout.include_common_header;
    public static int includeLogoHeader = R.layout.include_logo_header;
    public static int includeMsgCnt = R.layout.include_msg_cnt;
    public static int include_logo_header = R.layout.include_logo_header;
    public static int include_user_time_weather = R.layout.include_user_time_weather;
    public static int infoLocationFlagLayout = R.layout.include_info_location_flag;
    public static int snackbar_custom = R.layout.snackbar_custom;
    public static int view_tab_item = R.layout.view_tab_item;
    public static int view_text_tab = R.layout.view_text_tab;
}
