/*
 * Copies layout resource IDs from R.layout into static int fields, so history code can name them
 * through this class. Each field takes its value when the class is initialized. Any field whose
 * resource is removed or renamed stops this class from compiling.
 */
package app.history;

public abstract class LayoutIds {
    /**
     * Not final, so readers get the value at run time rather than a constant inlined when they
     * were compiled.
     */
    public static int activity_common_title_sub2 = R.layout.activity_common_title_sub2;
    public static int activity_history_calling = R.layout.activity_history_calling;
    public static int layout_create_default_chip = R.layout.layout_create_default_chip;
    public static int layout_date_info = R.layout.layout_date_info;
    public static int layout_export_choice_dialog = R.layout.layout_export_choice_dialog;
    public static int layout_history_default_vod = R.layout.layout_history_default_vod;
    public static int list_item_history_all = R.layout.list_item_history_all;
    public static int list_item_history_call = R.layout.list_item_history_call;
    public static int list_item_history_download = R.layout.list_item_history_download;
    public static int list_item_history_info = R.layout.list_item_history_info;
    public static int list_item_history_info_empty = R.layout.list_item_history_info_empty;
    public static int list_item_history_show_all = R.layout.list_item_history_show_all;
    public static int list_item_history_title = R.layout.list_item_history_title;
    public static int list_item_history_title_item_icon = R.layout.list_item_history_title_item_icon;
    public static int list_item_history_vod = R.layout.list_item_history_vod;
    public static int no_data_layout = R.layout.no_data_layout;

    // Named by the code that reads them.
    public static int bannerAdItem = R.layout.banner_ad_item;
    /**
     * Camel-case names here map to snake-case resource names, for example lottieRefresh to
     * lottie_refresh.
     */
    public static int itemVideoChatHistoryNativeAd = R.layout.item_video_chat_history_native_ad;
    public static int lottieRefresh = R.layout.lottie_refresh;
    public static int resourceId11 = R.layout.resource_id11;
    /**
     * The field name does not follow its resource, which is item_history_video_chat_log.
     */
    public static int resourceId12 = R.layout.item_history_video_chat_log;
    public static int resourceId9 = R.layout.resource_id9;
    public static int videoChatHistory = R.layout.video_chat_history;
    public static int visitHistory = R.layout.visit_history;
}
