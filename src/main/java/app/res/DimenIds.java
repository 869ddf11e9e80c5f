/*
 * Holds dimension ids as public static ints: forty-three hex literals named after their own
 * values, then thirty-three entries copied from R.dimen. The fields hold ids rather than sizes, so
 * a caller must look each one up through the platform resources to get a pixel or text size. The
 * first read of any field initializes all of them in declaration order.
 */
package app.res;

public abstract class DimenIds {
    /**
     * Not final, so no field here is a compile-time constant: readers fetch the value at run time
     * and cannot use it as a switch case label.
     */
    public static int dimen7f07037b = 0x7f07037b;
    public static int dimen7f07037c = 0x7f07037c;
    public static int dimen7f07037d = 0x7f07037d;
    public static int dimen7f07037e = 0x7f07037e;
    public static int dimen7f07037f = 0x7f07037f;
    public static int dimen7f070380 = 0x7f070380;
    public static int dimen7f070381 = 0x7f070381;
    public static int dimen7f070382 = 0x7f070382;
    public static int dimen7f070383 = 0x7f070383;
    public static int dimen7f070384 = 0x7f070384;
    public static int dimen7f070385 = 0x7f070385;
    /**
     * Values skip from 0x7f070385 to 0x7f07038f and later drop back to 0x7f0700b1, so these fields
     * form neither a contiguous nor a sorted range and must not be reached by index arithmetic.
     */
    public static int dimen7f07038f = 0x7f07038f;
    public static int dimen7f070390 = 0x7f070390;
    public static int dimen7f07039b = 0x7f07039b;
    public static int dimen7f07039c = 0x7f07039c;
    public static int dimen7f0703a6 = 0x7f0703a6;
    public static int dimen7f0703a7 = 0x7f0703a7;
    public static int dimen7f0700b1 = 0x7f0700b1;
    public static int dimen7f0700b2 = 0x7f0700b2;
    public static int dimen7f0700b5 = 0x7f0700b5;
    public static int dimen7f0700b6 = 0x7f0700b6;
    public static int dimen7f0700e9 = 0x7f0700e9;
    public static int dimen7f0700ea = 0x7f0700ea;
    public static int dimen7f0700eb = 0x7f0700eb;
    public static int dimen7f0700ec = 0x7f0700ec;
    public static int dimen7f0700ed = 0x7f0700ed;
    public static int dimen7f0700ef = 0x7f0700ef;
    public static int dimen7f0700f0 = 0x7f0700f0;
    public static int dimen7f0700f4 = 0x7f0700f4;
    public static int dimen7f07012d = 0x7f07012d;
    public static int dimen7f07012e = 0x7f07012e;
    public static int dimen7f070286 = 0x7f070286;
    public static int dimen7f070288 = 0x7f070288;
    public static int dimen7f070289 = 0x7f070289;
    public static int dimen7f07028d = 0x7f07028d;
    public static int dimen7f07028e = 0x7f07028e;
    public static int dimen7f07028f = 0x7f07028f;
    public static int dimen7f070290 = 0x7f070290;
    public static int dimen7f070354 = 0x7f070354;
    public static int dimen7f070355 = 0x7f070355;
    public static int dimen7f070378 = 0x7f070378;
    public static int dimen7f070379 = 0x7f070379;
    public static int dimen7f07037a = 0x7f07037a;

    // Named by the code that reads them.
    public static int buttonElevation = R.dimen.buttonElevation;
    public static int cornerRadius = R.dimen.cornerRadius;
    /**
     * countIconSize/count_icon_size and countTextSize/count_text_size differ only in naming style,
     * but they point at four separate R.dimen entries, so each pair can resolve to different
     * sizes.
     */
    public static int countIconSize = R.dimen.countIconSize;
    public static int countTextSize = R.dimen.countTextSize;
    public static int count_icon_size = R.dimen.count_icon_size;
    public static int count_text_size = R.dimen.count_text_size;
    public static int message_bubble_radius = R.dimen.message_bubble_radius;
    /**
     * Chat text sizes come in twelve enlarge/shrink pairs, from text_chat_me through
     * text_translate. Each half is its own R.dimen entry and nothing here links the halves, so a
     * caller that picks one mode reads the matching suffix for every pair it uses.
     */
    public static int text_chat_me_enlarge = R.dimen.text_chat_me_enlarge;
    public static int text_chat_me_shrink = R.dimen.text_chat_me_shrink;
    public static int text_chat_partner_enlarge = R.dimen.text_chat_partner_enlarge;
    public static int text_chat_partner_shrink = R.dimen.text_chat_partner_shrink;
    public static int text_date_enlarge = R.dimen.text_date_enlarge;
    public static int text_date_shrink = R.dimen.text_date_shrink;
    public static int text_deleted_enlarge = R.dimen.text_deleted_enlarge;
    public static int text_deleted_shrink = R.dimen.text_deleted_shrink;
    public static int text_no_message_enlarge = R.dimen.text_no_message_enlarge;
    public static int text_no_message_shrink = R.dimen.text_no_message_shrink;
    public static int text_partner_nick_enlarge = R.dimen.text_partner_nick_enlarge;
    public static int text_partner_nick_shrink = R.dimen.text_partner_nick_shrink;
    public static int text_profile_age_enlarge = R.dimen.text_profile_age_enlarge;
    public static int text_profile_age_shrink = R.dimen.text_profile_age_shrink;
    public static int text_profile_location_enlarge = R.dimen.text_profile_location_enlarge;
    public static int text_profile_location_shrink = R.dimen.text_profile_location_shrink;
    public static int text_profile_name_enlarge = R.dimen.text_profile_name_enlarge;
    public static int text_profile_name_shrink = R.dimen.text_profile_name_shrink;
    public static int text_read_enlarge = R.dimen.text_read_enlarge;
    public static int text_read_shrink = R.dimen.text_read_shrink;
    public static int text_time_enlarge = R.dimen.text_time_enlarge;
    public static int text_time_shrink = R.dimen.text_time_shrink;
    public static int text_translate_enlarge = R.dimen.text_translate_enlarge;
    public static int text_translate_shrink = R.dimen.text_translate_shrink;
    /**
     * wordTextSizeDefault and wordTextSizeSubscribed are two separate entries; the choice between
     * them is made by the reading code, not here.
     */
    public static int wordTextSizeDefault = R.dimen.wordTextSizeDefault;
    public static int wordTextSizeSubscribed = R.dimen.wordTextSizeSubscribed;
}
