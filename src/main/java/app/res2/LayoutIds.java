/*
 * Gathers int values into public static fields for other code to read by name. The first block
 * holds literal numbers under resValue names, and the second copies entries of the generated
 * R.layout class under camel-case names. Every field is set once when the class initializes. None
 * is final, so any code can reassign one, and later reads of that field see the new value.
 */
package app.res2;

import com.zaldebex.global.R;

/**
 * Abstract and holding only static members, so it serves as a namespace and is not constructed; no
 * field is volatile, so a write made on one thread is not guaranteed to be visible on another.
 */
public abstract class LayoutIds {

    /**
     * resValueA through resValueP rise by exactly one each, from 2131558634 to 2131558649, which
     * makes sixteen consecutive values.
     */
    public static int resValueA = 2131558634;

    public static int resValueB = 2131558635;

    public static int resValueC = 2131558636;

    public static int resValueD = 2131558637;

    public static int resValueE = 2131558638;

    public static int resValueF = 2131558639;

    public static int resValueG = 2131558640;

    public static int resValueH = 2131558641;

    public static int resValueI = 2131558642;

    public static int resValueJ = 2131558643;

    public static int resValueK = 2131558644;

    public static int resValueL = 2131558645;

    public static int resValueM = 2131558646;

    public static int resValueN = 2131558647;

    public static int resValueO = 2131558648;

    public static int resValueP = 2131558649;

    /**
     * The run breaks here: resValueQ is 2131558658, nine above resValueP, and resValueR is
     * 2131558661.
     */
    public static int resValueQ = 2131558658;

    public static int resValueR = 2131558661;

    /**
     * The lower-case fields ascend from resValueLowerA at 2131558435 to resValueLowerZ at
     * 2131558633, and all of them sit below every upper-case value.
     */
    public static int resValueLowerA = 2131558435;

    public static int resValueLowerB = 2131558503;

    public static int resValueLowerC = 2131558512;

    public static int resValueLowerD = 2131558515;

    public static int resValueLowerE = 2131558533;

    public static int resValueLowerF = 2131558538;

    public static int resValueLowerG = 2131558539;

    public static int resValueLowerH = 2131558540;

    public static int resValueLowerI = 2131558555;

    public static int resValueLowerJ = 2131558556;

    public static int resValueLowerK = 2131558557;

    public static int resValueLowerL = 2131558591;

    public static int resValueLowerM = 2131558592;

    public static int resValueLowerN = 2131558593;

    public static int resValueLowerO = 2131558594;

    public static int resValueLowerP = 2131558605;

    public static int resValueLowerQ = 2131558621;

    public static int resValueLowerR = 2131558625;

    public static int resValueLowerS = 2131558626;

    public static int resValueLowerT = 2131558627;

    public static int resValueLowerU = 2131558628;

    public static int resValueLowerV = 2131558629;

    public static int resValueLowerW = 2131558630;

    public static int resValueLowerX = 2131558631;

    public static int resValueLowerY = 2131558632;

    /**
     * resValueLowerZ is 2131558633, exactly one below resValueA, so reading lower-case a to z and
     * then upper-case A to R gives one strictly increasing sequence with no repeats.
     */
    public static int resValueLowerZ = 2131558633;

    // Named by the code that reads them.
    public static int cardBadge = R.layout.card_badge;
    /**
     * Like cardBadge above, these fields copy R.layout entries at class initialization instead of
     * holding literals; assigning one later changes only this copy, not R.
     */
    public static int chatRoom = R.layout.chat_room;
    public static int dialogVoiceRecord = R.layout.dialog_voice_record;
    public static int dividerPanelLayout = R.layout.divider_panel_layout;
    public static int fragmentHost = R.layout.fragment_host;
    public static int groupPhoto = R.layout.group_photo;
    public static int includeMsgHeader = R.layout.include_msg_header;
    public static int includeMsgMenu = R.layout.include_msg_menu;
    public static int includeMsgPtrProfile = R.layout.include_msg_ptr_profile;
    public static int includeMsgTime = R.layout.include_msg_time;
    /**
     * includeMsgTimeLayout reads the same R.layout.include_msg_time as includeMsgTime, so the two
     * start equal and stay equal until one of them is reassigned.
     */
    public static int includeMsgTimeLayout = R.layout.include_msg_time;
    public static int itemAdMobNative = R.layout.item_msglist_admob_native;
    public static int itemLike = R.layout.item_like;
    public static int itemMessageList = R.layout.item_message_list;
    public static int itemThemeLayout = R.layout.item_theme_layout;
    public static int menuLayout = R.layout.menu_layout;
    public static int messageFull = R.layout.message_full;
    public static int messageItem = R.layout.message_item;
    public static int messageList = R.layout.message_list;
    public static int messagePtrLayout = R.layout.message_ptr_layout;
    public static int messageRoom = R.layout.message_room;
    public static int messageTextItem = R.layout.message_text_item;
    public static int messageThemeLayout = R.layout.message_theme_layout;
    public static int msgImageItem = R.layout.item_msg_video_me;
    public static int msgItem = R.layout.msg_item;
    public static int msgProfileHeader = R.layout.msg_profile_header;
    public static int photoMessage = R.layout.photo_message;
    public static int profileSlider = R.layout.dialog_guideline;
    public static int simpleText = R.layout.simple_text;
    public static int titleSubtitleLayout = R.layout.title_subtitle_layout;
    public static int toolbar = R.layout.toolbar;
}
