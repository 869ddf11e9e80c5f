/*
 * Gives dialog and list-item layouts their ids as static fields copied from R.layout once the
 * class loads. Each field takes the layout resource of exactly the same name, so the fields can be
 * found by the resource names. The fields are not final, so they are not compile-time constants,
 * and callers read whatever value the field holds when they use it.
 */
package layouts;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class BindingLayoutIds {
    /**
     * The dialog layouts come first and the item_ layouts after them. The order is alphabetical
     * and has no effect on any value.
     */
    public static int fragment_amber_billing_complete_dialog = R.layout.fragment_amber_billing_complete_dialog;
    public static int fragment_amber_billing_dialog = R.layout.fragment_amber_billing_dialog;
    public static int fragment_auth_dialog = R.layout.fragment_auth_dialog;
    public static int fragment_auto_boost_billing_dialog = R.layout.fragment_auto_boost_billing_dialog;
    public static int fragment_billing_complete_dialog = R.layout.fragment_billing_complete_dialog;
    public static int fragment_confirm_dialog = R.layout.fragment_confirm_dialog;
    public static int fragment_custom_confirm_dialog = R.layout.fragment_custom_confirm_dialog;
    public static int fragment_hide_account_dialog = R.layout.fragment_hide_account_dialog;
    public static int fragment_like_dialog = R.layout.fragment_like_dialog;
    /**
     * The one non-dialog fragment layout in the group. It is mapped the same way as the others.
     */
    public static int fragment_lottie_animation = R.layout.fragment_lottie_animation;
    public static int fragment_media_dialog = R.layout.fragment_media_dialog;
    public static int fragment_notice_dialog = R.layout.fragment_notice_dialog;
    public static int fragment_preview_image_dialog = R.layout.fragment_preview_image_dialog;
    public static int fragment_remove_ad_dialog = R.layout.fragment_remove_ad_dialog;
    public static int fragment_social_link_account_dialog = R.layout.fragment_social_link_account_dialog;
    public static int fragment_subscirbe_induce_bottom_dialog = R.layout.fragment_subscirbe_induce_bottom_dialog;
    public static int fragment_subscribe_induce_dialog = R.layout.fragment_subscribe_induce_dialog;
    public static int fragment_update_recommend_dialog = R.layout.fragment_update_recommend_dialog;
    public static int fragment_userwarn_dialog = R.layout.fragment_userwarn_dialog;
    public static int fragment_welcome_back_dialog = R.layout.fragment_welcome_back_dialog;
    /**
     * The item_ layouts each read their own R.layout entry, so the media image, video and native
     * ad items stay distinct ids.
     */
    public static int item_amber = R.layout.item_amber;
    public static int item_auto_boost_billing = R.layout.item_auto_boost_billing;
    public static int item_media_admob_native = R.layout.item_media_admob_native;
    public static int item_media_image = R.layout.item_media_image;
    public static int item_media_video = R.layout.item_media_video;
}
