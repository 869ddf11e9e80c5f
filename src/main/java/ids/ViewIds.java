/*
 * Gives callers in this package their view ids as static int fields, each copied from R.id when
 * the class loads. The names mix camelCase and snake_case, and each field uses the same spelling
 * as the R.id entry it reads. The age, height and income range texts each come as a min and max
 * pair.
 */
package ids;

import com.zaldebex.global.R;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class ViewIds {
    /**
     * Each min or max field reads its own R.id entry, so swapping the two names in a caller swaps
     * which text gets which bound.
     */
    public static int ageMaxText = R.id.ageMaxText;
    public static int ageMinText = R.id.ageMinText;
    public static int animation_view = R.id.animation_view;
    public static int applyButton = R.id.applyButton;
    public static int backImage = R.id.backImage;
    public static int clear_layout = R.id.clear_layout;
    public static int close_button = R.id.close_button;
    /**
     * containerLayout, divider, separator and titleText also appear in history.ViewIds. Both
     * classes read the same R.id field, so these hold equal values.
     */
    public static int containerLayout = R.id.containerLayout;
    public static int description_row = R.id.description_row;
    public static int detail_text = R.id.detail_text;
    public static int divider = R.id.divider;
    public static int extra_row = R.id.extra_row;
    public static int filterLayout = R.id.filterLayout;
    /**
     * This fragmentContainer is a view id. The LayoutIds field of the same name in this package
     * holds a layout id (activity_history), so the two are not interchangeable.
     */
    public static int fragmentContainer = R.id.fragmentContainer;
    public static int header_layout = R.id.header_layout;
    public static int heightMaxText = R.id.heightMaxText;
    public static int heightMinText = R.id.heightMinText;
    public static int incomeMaxText = R.id.incomeMaxText;
    public static int incomeMinText = R.id.incomeMinText;
    public static int messageContainer = R.id.messageContainer;
    public static int name_text = R.id.name_text;
    public static int notice_row = R.id.notice_row;
    public static int options_layout = R.id.options_layout;
    public static int profile_image = R.id.profile_image;
    public static int push_row = R.id.push_row;
    public static int rangeSlider = R.id.rangeSlider;
    public static int resetText = R.id.resetText;
    public static int separator = R.id.separator;
    public static int slider = R.id.slider;
    public static int sound_row = R.id.sound_row;
    public static int time_text = R.id.time_text;
    public static int titleText = R.id.titleText;
    public static int title_image = R.id.title_image;
    public static int title_sub_text = R.id.title_sub_text;
    public static int title_text = R.id.title_text;
}
