/*
 * Maps history-screen names to layout ids copied from R when the class is initialised. Several
 * names do not match their layout files, and some pairs share one layout, so changes must follow
 * the right-hand resource.
 */
package history;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutIds {
    public static int activity_history = R.layout.activity_history;
    public static int dialog_filter_new_member = R.layout.dialog_filter_new_member;
    public static int fragment_history_like = R.layout.fragment_history_like;
    public static int fragment_history_video_chat = R.layout.video_chat_history;
    public static int fragment_history_visit = R.layout.visit_history;
    public static int fragment_new_member = R.layout.fragment_new_member;
    /**
     * historyItem and item_history_video_chat_user resolve to the same layout. So do history_item
     * and item_new_member, and like_history and fragment_history_like. Reassigning one field
     * leaves its twin pointing at the old layout.
     */
    public static int historyItem = R.layout.item_history_video_chat_user;
    public static int history_item = R.layout.item_new_member;
    public static int item_history_admob_banner = R.layout.banner_ad_item;
    public static int item_history_admob_native = R.layout.item_history_admob_native;
    public static int item_history_date = R.layout.resource_id9;
    public static int item_history_like_log = R.layout.item_history_like_log;
    public static int item_history_like_user = R.layout.resource_id11;
    public static int item_history_video_chat_log = R.layout.item_history_video_chat_log;
    public static int item_history_video_chat_user = R.layout.item_history_video_chat_user;
    public static int item_history_visit_log = R.layout.item_history_visit_log;
    public static int item_history_visit_user = R.layout.item_history_visit_user;
    public static int item_new_member = R.layout.item_new_member;
    public static int like_history = R.layout.fragment_history_like;
}
