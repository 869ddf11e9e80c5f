package app.history;

/**
 * Mirrors R.layout values for this package; like ViewIds, the fields are non-final and read at
 * runtime, not inlined.
 */
public abstract class LayoutIds {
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
}
