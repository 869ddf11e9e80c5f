/*
 * Names for layout ids, each field set from R.layout when the class initializes. The fields are
 * plain statics, so a reassignment is seen by every later reader. Several names hold the same
 * layout, so comparing ids cannot tell those names apart.
 */
package app.profile;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutIds {
    public static int activity_profile = R.layout.activity_profile;
    /**
     * Same layout as dialog_profile.
     */
    public static int container_fragment = R.layout.dialog_profile;
    public static int custom_google_map_info = R.layout.custom_google_map_info;
    /**
     * Same layout as item_profile_info.
     */
    public static int detailPanel = R.layout.item_profile_info;
    public static int dialog_cluster_item = R.layout.dialog_cluster_item;
    public static int dialog_clustering_member = R.layout.dialog_clustering_member;
    public static int dialog_profile = R.layout.dialog_profile;
    public static int dialog_profile_map = R.layout.dialog_profile_map;
    public static int fragment_profile = R.layout.fragment_profile;
    /**
     * Same layout as item_profile_viewpager_thumbnail.
     */
    public static int imagePair = R.layout.item_profile_viewpager_thumbnail;
    /**
     * Same layout as include_profile_loading.
     */
    public static int include_loading = R.layout.include_profile_loading;
    public static int include_map_tooltip = R.layout.include_map_tooltip;
    public static int include_profile_loading = R.layout.include_profile_loading;
    public static int include_profile_more = R.layout.include_profile_more;
    public static int item_clustering_mem = R.layout.item_clustering_mem;
    public static int item_profile_admob_native = R.layout.item_profile_admob_native;
    public static int item_profile_gallery_thumbnail = R.layout.item_profile_gallery_thumbnail;
    public static int item_profile_gallery_video = R.layout.item_profile_gallery_video;
    public static int item_profile_info = R.layout.item_profile_info;
    public static int item_profile_viewpager_thumbnail = R.layout.item_profile_viewpager_thumbnail;
    public static int item_profile_viewpager_video = R.layout.item_profile_viewpager_video;
    public static int loading_place_item = R.layout.loading_place_item;
    /**
     * The only name here for map_info_window.
     */
    public static int mapInfoWindow = R.layout.map_info_window;
    /**
     * Same layout as activity_profile.
     */
    public static int pagerScreen = R.layout.activity_profile;
    /**
     * Same layout as item_profile_viewpager_video.
     */
    public static int playerContainer = R.layout.item_profile_viewpager_video;
    /**
     * Same layout as item_profile_gallery_video.
     */
    public static int playerView = R.layout.item_profile_gallery_video;
    /**
     * Same layout as fragment_profile.
     */
    public static int profile_detail = R.layout.fragment_profile;
    /**
     * Same layout as dialog_profile_map.
     */
    public static int profile_summary = R.layout.dialog_profile_map;
    /**
     * Same layout as dialog_cluster_item.
     */
    public static int recyclerScreen = R.layout.dialog_cluster_item;
}
