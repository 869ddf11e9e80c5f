/*
 * Holds color ids as public static ints. Forty-seven fields are hex literals named after their own
 * values. The other ninety-two copy entries from R: ninety from R.color and two from R.drawable.
 * Nothing is computed here. The first read of any field runs the class initializer, which assigns
 * every field in declaration order. The abstract modifier keeps the holder from being created with
 * new.
 */
package app.res;

public abstract class ColorIds {
    /**
     * Each literal is fixed in source and not tied to any R entry, so color7f0604a0 holds
     * 0x7f0604a0 no matter what R contains.
     */
    public static int color7f06049f = 0x7f06049f;
    public static int color7f0604a0 = 0x7f0604a0;
    public static int color7f0604a1 = 0x7f0604a1;
    public static int color7f0604a2 = 0x7f0604a2;
    public static int color7f0604a3 = 0x7f0604a3;
    public static int color7f0604a6 = 0x7f0604a6;
    public static int color7f0604a7 = 0x7f0604a7;
    public static int color7f0604a8 = 0x7f0604a8;
    public static int color7f0604aa = 0x7f0604aa;
    public static int color7f0604ac = 0x7f0604ac;
    public static int color7f0604ad = 0x7f0604ad;
    public static int color7f0604af = 0x7f0604af;
    public static int color7f0604b0 = 0x7f0604b0;
    public static int color7f0604b1 = 0x7f0604b1;
    public static int color7f0604b3 = 0x7f0604b3;
    public static int color7f0604b4 = 0x7f0604b4;
    public static int color7f0604b6 = 0x7f0604b6;
    public static int color7f0604b7 = 0x7f0604b7;
    public static int color7f0604b8 = 0x7f0604b8;
    public static int color7f0604bb = 0x7f0604bb;
    /**
     * Declaration order is not value order: 0x7f060514 and 0x7f060043 sit between the 0x7f0604bb
     * and 0x7f06022c entries, so code must not assume that neighbouring fields hold adjacent ids.
     */
    public static int color7f060514 = 0x7f060514;
    public static int color7f060043 = 0x7f060043;
    public static int color7f06022c = 0x7f06022c;
    public static int color7f060479 = 0x7f060479;
    public static int color7f06047a = 0x7f06047a;
    public static int color7f06047c = 0x7f06047c;
    public static int color7f06047d = 0x7f06047d;
    public static int color7f06047e = 0x7f06047e;
    public static int color7f06047f = 0x7f06047f;
    public static int color7f060481 = 0x7f060481;
    public static int color7f060482 = 0x7f060482;
    public static int color7f060483 = 0x7f060483;
    public static int color7f060487 = 0x7f060487;
    public static int color7f060488 = 0x7f060488;
    public static int color7f06048a = 0x7f06048a;
    public static int color7f06048d = 0x7f06048d;
    public static int color7f06048f = 0x7f06048f;
    public static int color7f060492 = 0x7f060492;
    public static int color7f060494 = 0x7f060494;
    public static int color7f060495 = 0x7f060495;
    public static int color7f060496 = 0x7f060496;
    public static int color7f060497 = 0x7f060497;
    public static int color7f060498 = 0x7f060498;
    public static int color7f060499 = 0x7f060499;
    public static int color7f06049a = 0x7f06049a;
    public static int color7f06049b = 0x7f06049b;
    public static int color7f06049e = 0x7f06049e;

    // Named by the code that reads them.
    public static int C = R.color.C;
    /**
     * Every R reference must name an entry that exists when this class compiles, so dropping a
     * color resource without deleting its field here stops the build; the stored value is whatever
     * R holds for that entry.
     */
    public static int D = R.color.D;
    public static int F = R.color.F;
    /**
     * Field names match their R.color entry exactly, case included, so C, D, F and d are four
     * separate fields reading four separate entries, and LIKE_TITLE keeps its upper case.
     */
    public static int LIKE_TITLE = R.color.LIKE_TITLE;
    public static int ad_main_text = R.color.ad_main_text;
    public static int ad_sub_text = R.color.ad_sub_text;
    public static int barPrimary = R.color.barPrimary;
    public static int barSecondary = R.color.barSecondary;
    public static int body_text = R.color.body_text;
    public static int clusterBackground = R.color.clusterBackground;
    public static int clusterText = R.color.clusterText;
    public static int colorBadgeTextVo = R.color.colorBadgeTextVo;
    public static int colorLightGrey = R.color.colorLightGrey;
    public static int colorLightRed = R.color.colorLightRed;
    public static int colorTextBoxFemaleStart = R.color.colorTextBoxFemaleStart;
    public static int colorTextBoxMaleStart = R.color.colorTextBoxMaleStart;
    public static int colorTypeText = R.color.colorTypeText;
    public static int colorTypeTextVo = R.color.colorTypeTextVo;
    /**
     * Gendered colors come in several parallel sets (female/male, femaleName/maleName,
     * name_female/name_male, nameColorFemale/nameColorMale, nick_female/nick_male,
     * femaleNickText/maleNickText), and each field points at its own R.color entry, so changing
     * one set leaves the others as they were.
     */
    public static int color_female = R.color.color_female;
    public static int color_male = R.color.color_male;
    public static int d = R.color.d;
    /**
     * dateBackground, history_date_bg, logDateBackground and log_date_bg are four distinct R.color
     * entries, as are their text partners, so restyling a date means finding which of these the
     * calling code reads.
     */
    public static int dateBackground = R.color.dateBackground;
    public static int dateBadge = R.color.dateBadge;
    public static int dateText = R.color.dateText;
    public static int defaultBadgeColor = R.color.defaultBadgeColor;
    public static int defaultBadgeStrokeColor = R.color.defaultBadgeStrokeColor;
    /**
     * defaultContainerTint and viewTypeContainerTint, like defaultTagText and viewTypeTagText, are
     * separate entries; no field in this class aliases another, even where names differ only in
     * style.
     */
    public static int defaultContainerTint = R.color.defaultContainerTint;
    public static int defaultTagText = R.color.defaultTagText;
    public static int defaultText = R.color.defaultText;
    public static int emphasis_text = R.color.emphasis_text;
    public static int female = R.color.female;
    public static int femaleName = R.color.femaleName;
    public static int femaleNickText = R.color.femaleNickText;
    public static int femaleStatus = R.color.femaleStatus;
    public static int femaleText = R.color.femaleText;
    /**
     * Keep this name as it stands; like its neighbours it holds an R.color id rather than a color
     * value, so it needs a resource lookup before it can be drawn with.
     */
    public static int ff1d87 = R.color.ff1d87;
    public static int genderFemale = R.color.genderFemale;
    public static int genderMale = R.color.genderMale;
    public static int headerPosition = R.color.headerPosition;
    public static int headerStatus = R.color.headerStatus;
    public static int highlight = R.color.highlight;
    public static int highlight_text = R.color.highlight_text;
    public static int hint_text = R.color.hint_text;
    public static int history_date_bg = R.color.history_date_bg;
    public static int history_date_text = R.color.history_date_text;
    /**
     * These two hold ids from R.drawable, not R.color, so they have to be resolved as drawables.
     */
    public static int ic_alert = R.drawable.ic_alert;
    public static int ic_limit_video = R.drawable.ic_limit_video;
    public static int inactive_text = R.color.inactive_text;
    public static int labelBackground = R.color.labelBackground;
    public static int labelBorder = R.color.labelBorder;
    public static int label_bg_default = R.color.label_bg_default;
    public static int label_bg_only_view = R.color.label_bg_only_view;
    public static int label_text_default = R.color.label_text_default;
    public static int label_text_only_view = R.color.label_text_only_view;
    public static int location_text = R.color.location_text;
    public static int logDateBackground = R.color.logDateBackground;
    public static int logDateText = R.color.logDateText;
    public static int log_date_bg = R.color.log_date_bg;
    public static int log_date_text = R.color.log_date_text;
    public static int male = R.color.male;
    public static int maleName = R.color.maleName;
    public static int maleNickText = R.color.maleNickText;
    public static int maleStatus = R.color.maleStatus;
    public static int maleText = R.color.maleText;
    public static int markerShadow = R.color.markerShadow;
    public static int menuPosition = R.color.menuPosition;
    public static int nameColorFemale = R.color.nameColorFemale;
    public static int nameColorMale = R.color.nameColorMale;
    public static int name_female = R.color.name_female;
    public static int name_male = R.color.name_male;
    public static int nick_female = R.color.nick_female;
    public static int nick_male = R.color.nick_male;
    public static int nicknameHighlight = R.color.nicknameHighlight;
    public static int normalPriceTint = R.color.normalPriceTint;
    public static int normalText = R.color.normalText;
    public static int notificationIconColor = R.color.notificationIconColor;
    public static int selectedPriceTint = R.color.selectedPriceTint;
    public static int selectedText = R.color.selectedText;
    public static int shadow = R.color.shadow;
    public static int statusBar = R.color.statusBar;
    public static int textDefault = R.color.textDefault;
    public static int textMain = R.color.textMain;
    public static int textPrimary = R.color.textPrimary;
    public static int textSecondary = R.color.textSecondary;
    public static int textSub = R.color.textSub;
    public static int text_highlight = R.color.text_highlight;
    public static int text_normal = R.color.text_normal;
    public static int text_selected = R.color.text_selected;
    public static int title_text = R.color.title_text;
    /**
     * Field position carries no meaning for values, so a new color can be added anywhere, provided
     * its R.color entry exists.
     */
    public static int video_call_time_highlight = R.color.video_call_time_highlight;
    public static int viewTypeContainerTint = R.color.viewTypeContainerTint;
    public static int viewTypeTagText = R.color.viewTypeTagText;
}
