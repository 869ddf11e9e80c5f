/*
 * Maps layout resources to the names its callers use, and these need not match the resource names.
 * For example, fragmentContainer holds the activity_history layout. Each field is copied from
 * R.layout once, when the class loads.
 */
package ids;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutIds {
    public static int fragmentContainer = R.layout.activity_history;
    public static int include_msg_time = R.layout.include_msg_time;
    /**
     * message holds the item_msg_voice_me layout, and sliderSetting holds
     * dialog_filter_new_member.
     */
    public static int message = R.layout.item_msg_voice_me;
    public static int sliderSetting = R.layout.dialog_filter_new_member;
    public static int visitHistoryItem = R.layout.item_history_visit_user;
    public static int visitLogItem = R.layout.item_history_visit_log;
}
