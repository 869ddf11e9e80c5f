/*
 * Unqualified R is resource.R here; each constant-style field copies one of its layout ids when
 * the class is first initialized.
 */
package resource;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutIds {
    public static int ACTIVITY_AD_TEST = R.layout.activity_ad_test;
    public static int ACTIVITY_MAIN = R.layout.activity_main;
    public static int ACTIVITY_SPLASH = R.layout.activity_splash;
    public static int ACTIVITY_USER_STOP = R.layout.activity_user_stop;
    public static int ACTIVITY_WEB_VIEW = R.layout.activity_web_view;
    public static int DIALOG_ADMIN = R.layout.dialog_admin;
    /**
     * The one name that differs from its layout: DIALOG_COACH holds compose_layout, so renaming
     * that file breaks this field, not any dialog_coach one.
     */
    public static int DIALOG_COACH = R.layout.compose_layout;
    /**
     * resources.LayoutIds holds layouts of the same names under camelCase fields, such as
     * filterSheet for dialog_home_filter; those fields read resources.R, a different class.
     */
    public static int DIALOG_HOME_FILTER = R.layout.dialog_home_filter;
    public static int DIALOG_MAP_FILTER = R.layout.dialog_map_filter;
    public static int DIALOG_MATCH = R.layout.dialog_match;
    /**
     * Three home fragment layouts sit side by side; each is its own resource with its own id.
     */
    public static int FRAGMENT_HOME = R.layout.fragment_home;
    public static int FRAGMENT_HOME_V2 = R.layout.fragment_home_v2;
    public static int FRAGMENT_HOME_V3 = R.layout.fragment_home_v3;
    public static int FRAGMENT_LIKE = R.layout.fragment_like;
    public static int FRAGMENT_MYPAGE = R.layout.fragment_mypage;
    public static int FRAGMENT_NAVIGATION = R.layout.fragment_navigation;
    public static int INCLUDE_ADMIN_MORE = R.layout.include_admin_more;
    public static int ITEM_ADMIN_USER = R.layout.item_admin_user;
    public static int ITEM_FILTER_COUNTRY = R.layout.item_filter_country;
    public static int ITEM_FILTER_COUNTRY_CHIP = R.layout.item_filter_country_chip;
    /**
     * The swipe card, image, video and ad item layouts are distinct; ITEM_HOME_SWIPE_CARD_AD is a
     * separate layout, not a flag on the card.
     */
    public static int ITEM_HOME_SWIPE_CARD = R.layout.item_home_swipe_card;
    public static int ITEM_HOME_SWIPE_CARD_AD = R.layout.item_home_swipe_card_ad;
    public static int ITEM_HOME_SWIPE_IMG = R.layout.item_home_swipe_img;
    public static int ITEM_HOME_SWIPE_VIDEO = R.layout.item_home_swipe_video;
    public static int ITEM_HOME_USER_AD_LIST = R.layout.item_home_user_ad_list;
    public static int ITEM_HOME_USER_LIST = R.layout.item_home_user_list;
    public static int LAYOUT_ENDING_POPUP = R.layout.layout_ending_popup;
}
