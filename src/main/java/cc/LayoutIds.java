/*
 * Copies seven layout ids from R.layout into static fields when the class is first used. Each
 * field holds the layout it is assigned, not one of the same name, so profile_edit, for one,
 * yields R.layout.dialog_speech_to_text.
 */
package cc;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutIds {
    public static int animated_image = R.layout.item_gif;
    public static int divider_text = R.layout.item_msglist_date;
    public static int dual_image = R.layout.dual_image;
    public static int include_msg_ptr_profile = R.layout.include_msg_ptr_profile;
    public static int include_msg_time = R.layout.include_msg_time;
    public static int profile_edit = R.layout.dialog_speech_to_text;
    public static int toolbar_button = R.layout.item_msg_photo_me;
}
