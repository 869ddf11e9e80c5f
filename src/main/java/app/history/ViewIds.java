/*
 * Copies view ID resources from R.id into static int fields, so the history screens can refer to
 * them through this class. Every field name equals its R.id name. The fields are plain, non-final
 * statics read at run time. An ID removed from or renamed in the layouts stops this class from
 * compiling until the matching field is changed too.
 */
package app.history;

public abstract class ViewIds {

    /**
     * These fields are in alphabetical order; a new ID belongs at its sorted place so the list
     * stays searchable by eye.
     */
    public static int checkbox = R.id.checkbox;
    public static int chipFrame = R.id.chipFrame;
    public static int clear = R.id.clear;
    public static int day = R.id.day;
    public static int date = R.id.date;
    public static int download = R.id.download;
    public static int download_item_item = R.id.download_item_item;
    public static int fastLocation = R.id.fastLocation;
    public static int file_icon = R.id.file_icon;
    public static int file_icon_export = R.id.file_icon_export;
    public static int file_icon_folder = R.id.file_icon_folder;
    public static int filenameLayer = R.id.filenameLayer;
    /**
     * The four history_item_call fields are separate IDs; their shared prefix creates no link
     * between them in code.
     */
    public static int history_item_call_caller_info = R.id.history_item_call_caller_info;
    public static int history_item_call_empty = R.id.history_item_call_empty;
    public static int history_item_call_layout = R.id.history_item_call_layout;
    public static int history_item_call_type = R.id.history_item_call_type;
    public static int history_item_empty = R.id.history_item_empty;
    public static int history_item_layout = R.id.history_item_layout;
    public static int item_address = R.id.item_address;
    public static int item_date_search = R.id.item_date_search;
    public static int item_distance_target = R.id.item_distance_target;
    public static int item_distance_user = R.id.item_distance_user;
    public static int item_hang_up = R.id.item_hang_up;
    /**
     * Each item_ field is its own resource ID; two layouts may use the same ID name, and one field
     * then serves both.
     */
    public static int item_image = R.id.item_image;
    public static int item_name = R.id.item_name;
    public static int item_search_call = R.id.item_search_call;
    public static int item_star_mint = R.id.item_star_mint;
    public static int item_title_item_icon = R.id.item_title_item_icon;
    public static int item_title_search = R.id.item_title_search;
    public static int item_tv_date = R.id.item_tv_date;
    public static int iv_golden = R.id.iv_golden;
    public static int iv_img = R.id.iv_img;
    public static int iv_item_del = R.id.iv_item_del;
    public static int label = R.id.label;
    public static int layoutBottom = R.id.layoutBottom;
    public static int layout_chat = R.id.layout_chat;
    public static int layout_item_actor_frame = R.id.layout_item_actor_frame;
    public static int layout_item_actor_icon = R.id.layout_item_actor_icon;
    public static int layout_item_actor_layer = R.id.layout_item_actor_layer;
    public static int layout_item_actor_text = R.id.layout_item_actor_text;
    public static int layout_item_electric_car = R.id.layout_item_electric_car;
    public static int layout_item_photo = R.id.layout_item_photo;
    public static int layout_item_vod = R.id.layout_item_vod;
    public static int linear_label = R.id.linear_label;
    public static int linearfilter = R.id.linearfilter;
    public static int main_layout = R.id.main_layout;
    public static int menu_bar = R.id.menu_bar;
    public static int no_item = R.id.no_item;
    public static int no_item_base = R.id.no_item_base;
    /**
     * The digit suffixes 1 to 5 are part of each resource name, not an index computed here;
     * show_all_item_img without a suffix is a sixth, separate ID.
     */
    public static int show_all_item = R.id.show_all_item;
    public static int show_all_item_img = R.id.show_all_item_img;
    public static int show_all_item_img_1 = R.id.show_all_item_img_1;
    public static int show_all_item_img_2 = R.id.show_all_item_img_2;
    public static int show_all_item_img_3 = R.id.show_all_item_img_3;
    public static int show_all_item_img_4 = R.id.show_all_item_img_4;
    public static int show_all_item_img_5 = R.id.show_all_item_img_5;
    public static int show_more_item_layout = R.id.show_more_item_layout;
    public static int sound_alarm = R.id.sound_alarm;
    public static int tab_common_title_history = R.id.tab_common_title_history;
    /**
     * txt through txt4 are five fixed IDs; there is no txt0 field.
     */
    public static int txt = R.id.txt;
    public static int txt1 = R.id.txt1;
    public static int txt2 = R.id.txt2;
    public static int txt3 = R.id.txt3;
    public static int txt4 = R.id.txt4;
    public static int video_quality = R.id.video_quality;
    public static int vod_item_label = R.id.vod_item_label;
    public static int vod_item_time = R.id.vod_item_time;
    public static int vod_top = R.id.vod_top;
    public static int vod_type_list = R.id.vod_type_list;
    public static int vod_viewpager = R.id.vod_viewpager;
    /**
     * vpImg, vpImg1 and vpImg2 are three distinct IDs.
     */
    public static int vpImg = R.id.vpImg;
    public static int vpImg1 = R.id.vpImg1;
    public static int vpImg2 = R.id.vpImg2;
    public static int week = R.id.week;

    // Named by the code that reads them.
    public static int adBanner = R.id.adBanner;
    /**
     * This second group copies IDs the same way as the first; the split only groups the fields and
     * changes no value.
     */
    public static int emptyView = R.id.emptyView;
    public static int imageView = R.id.imageView;
    public static int messageText = R.id.messageText;
    public static int recyclerView = R.id.recyclerView;
    public static int refreshLayout = R.id.refreshLayout;
    public static int rootLayout = R.id.rootLayout;
    public static int stickyScrollView = R.id.stickyScrollView;
    public static int tabLayout = R.id.tabLayout;
    /**
     * The viewId fields are sorted as strings, so viewId10 comes before viewId3, and their numbers
     * skip values; find a field by its name, not by its place in the list.
     */
    public static int viewId1 = R.id.viewId1;
    public static int viewId10 = R.id.viewId10;
    public static int viewId11 = R.id.viewId11;
    public static int viewId12 = R.id.viewId12;
    public static int viewId13 = R.id.viewId13;
    public static int viewId14 = R.id.viewId14;
    public static int viewId16 = R.id.viewId16;
    public static int viewId17 = R.id.viewId17;
    public static int viewId24 = R.id.viewId24;
    public static int viewId29 = R.id.viewId29;
    public static int viewId3 = R.id.viewId3;
    public static int viewId30 = R.id.viewId30;
    public static int viewId35 = R.id.viewId35;
    public static int viewId38 = R.id.viewId38;
    public static int viewId39 = R.id.viewId39;
    public static int viewId4 = R.id.viewId4;
    public static int viewId40 = R.id.viewId40;
    public static int viewId46 = R.id.viewId46;
    public static int viewId47 = R.id.viewId47;
    public static int viewId5 = R.id.viewId5;
    public static int viewId51 = R.id.viewId51;
    public static int viewId52 = R.id.viewId52;
    public static int viewId55 = R.id.viewId55;
    public static int viewId56 = R.id.viewId56;
    public static int viewId57 = R.id.viewId57;
    public static int viewId6 = R.id.viewId6;
    public static int viewId7 = R.id.viewId7;
    public static int viewId8 = R.id.viewId8;

    // The new-member tab's filter button.
    public static int btnFilter = R.id.btnFilter;
}
