/*
 * Maps names for the messaging, guideline and bottom-menu screens to layout resource ids, so
 * callers can pass LayoutIds fields to an inflater or binding in place of R.layout. Each field is
 * copied from R once, when the class is initialised. Because the fields are public and static,
 * reassigning one changes what every later reader inflates.
 */
package generated;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutIds {
    public static int ACTIVITY_MESSAGE = R.layout.activity_message;
    public static int DIALOG_GUIDELINE = R.layout.dialog_guideline;
    public static int DIALOG_SPEECH_TO_TEXT = R.layout.dialog_speech_to_text;
    public static int DIALOG_VOICE_RECORD = R.layout.dialog_voice_record;
    public static int FRAGMENT_BOTTOM_MENU = R.layout.fragment_bottom_menu;
    public static int FRAGMENT_GUIDELINE_1 = R.layout.fragment_guideline_1;
    public static int FRAGMENT_GUIDELINE_2 = R.layout.fragment_guideline_2;
    public static int FRAGMENT_GUIDELINE_3 = R.layout.fragment_guideline_3;
    /**
     * Some names differ from their files: FRAGMENT_MESSAGE resolves to message_room and
     * FRAGMENT_MESSAGE_LIST to message_list, so searching for a layout file by the field name will
     * not find it.
     */
    public static int FRAGMENT_MESSAGE = R.layout.message_room;
    public static int FRAGMENT_MESSAGE_LIST = R.layout.message_list;
    public static int FRAGMENT_MESSAGE_THEME = R.layout.fragment_message_theme;
    public static int INCLUDE_MSG_HEADER = R.layout.include_msg_header;
    public static int INCLUDE_MSG_MENU = R.layout.include_msg_menu;
    public static int INCLUDE_MSG_PTR_PROFILE = R.layout.include_msg_ptr_profile;
    public static int INCLUDE_MSG_TIME = R.layout.include_msg_time;
    public static int ITEM_GIF = R.layout.item_gif;
    public static int ITEM_LOADING_FILE = R.layout.item_loading_file;
    public static int ITEM_MESSAGE_LIST = R.layout.item_message_list;
    /**
     * ITEM_MESSAGE_THEME resolves to item_theme_layout, a different file from the one
     * ITEM_MSG_THEME uses below.
     */
    public static int ITEM_MESSAGE_THEME = R.layout.item_theme_layout;
    public static int ITEM_MSGLIST_ADMOB_NATIVE = R.layout.item_msglist_admob_native;
    public static int ITEM_MSGLIST_DATE = R.layout.item_msglist_date;
    public static int ITEM_MSG_DATE = R.layout.item_msg_date;
    /**
     * Most message item layouts come in ME and PTR pairs of the same kind (deleted, gif, photo,
     * photo group, text, video call, video, voice). Each side of a pair names its own layout file,
     * so one side can change without the other.
     */
    public static int ITEM_MSG_DELETED_ME = R.layout.item_msg_deleted_me;
    public static int ITEM_MSG_DELETED_PTR = R.layout.item_msg_deleted_ptr;
    public static int ITEM_MSG_DISABLE = R.layout.item_msg_disable;
    public static int ITEM_MSG_GIF_ME = R.layout.item_msg_gif_me;
    public static int ITEM_MSG_GIF_PTR = R.layout.item_msg_gif_ptr;
    public static int ITEM_MSG_NO_MESSAGE = R.layout.item_msg_no_message;
    public static int ITEM_MSG_PHOTO_GROUP_ME = R.layout.item_msg_photo_group_me;
    public static int ITEM_MSG_PHOTO_GROUP_PTR = R.layout.item_msg_photo_group_ptr;
    public static int ITEM_MSG_PHOTO_ME = R.layout.item_msg_photo_me;
    public static int ITEM_MSG_PHOTO_PTR = R.layout.item_msg_photo_ptr;
    public static int ITEM_MSG_PROFILE = R.layout.item_msg_profile;
    public static int ITEM_MSG_TEXT_ME = R.layout.item_msg_text_me;
    public static int ITEM_MSG_TEXT_PTR = R.layout.item_msg_text_ptr;
    public static int ITEM_MSG_THEME = R.layout.item_msg_theme;
    public static int ITEM_MSG_VIDEO_CALL_ME = R.layout.item_msg_video_call_me;
    public static int ITEM_MSG_VIDEO_CALL_PTR = R.layout.item_msg_video_call_ptr;
    public static int ITEM_MSG_VIDEO_ME = R.layout.item_msg_video_me;
    public static int ITEM_MSG_VIDEO_PTR = R.layout.item_msg_video_ptr;
    public static int ITEM_MSG_VOICE_ME = R.layout.item_msg_voice_me;
    public static int ITEM_MSG_VOICE_PTR = R.layout.item_msg_voice_ptr;
    public static int ITEM_RECOMMEND_WORD = R.layout.item_recommend_word;
    public static int ITEM_UP_LIST = R.layout.item_up_list;
}
