/*
 * Holds twenty hex-literal ids named after their own values and twenty-one named ids copied from
 * R. Despite the class name, only IndicatorTheme comes from R.style. The rest are R.raw entries,
 * so they must be opened as raw resources rather than applied as styles.
 */
package app.res;

public abstract class StyleIds {
    /**
     * Like the named fields these are not final, and their values are fixed literals not linked to
     * any R.style entry.
     */
    public static int style7f120003 = 0x7f120003;
    public static int style7f120007 = 0x7f120007;
    public static int style7f120008 = 0x7f120008;
    public static int style7f120009 = 0x7f120009;
    public static int style7f12000a = 0x7f12000a;
    public static int style7f12000b = 0x7f12000b;
    public static int style7f12000c = 0x7f12000c;
    public static int style7f120013 = 0x7f120013;
    public static int style7f120015 = 0x7f120015;
    public static int style7f12001b = 0x7f12001b;
    public static int style7f12001c = 0x7f12001c;
    public static int style7f12001d = 0x7f12001d;
    public static int style7f12001e = 0x7f12001e;
    public static int style7f120020 = 0x7f120020;
    public static int style7f120023 = 0x7f120023;
    public static int style7f120024 = 0x7f120024;
    public static int style7f120025 = 0x7f120025;
    public static int style7f120026 = 0x7f120026;
    public static int style7f120027 = 0x7f120027;
    public static int style7f120028 = 0x7f120028;

    // Named by the code that reads them.
    public static int DotsLoadingLottie = R.raw.dots_loading_lottie;
    public static int IndicatorTheme = R.style.IndicatorTheme;
    public static int circle_loading = R.raw.circle_loading;
    public static int dots_loading = R.raw.dots_loading;
    /**
     * Camel-case fields such as honeyDownAnimation map to snake-case raw names like
     * honey_down_animation, while circle_loading, dots_loading, stage2_complete_empty_lottie and
     * the voice_wave pair keep the resource name, so search for both spellings when renaming.
     */
    public static int honeyDownAnimation = R.raw.honey_down_animation;
    public static int honeyLoading = R.raw.honey_loading;
    public static int honeyLoadingMap = R.raw.honey_loading_map;
    public static int honeyLogo = R.raw.honey_logo;
    public static int honeyUpAnimation = R.raw.honey_up_animation;
    public static int passButtonAnimation = R.raw.pass_button_animation;
    public static int profileLoading = R.raw.profile_loading;
    public static int ringtone = R.raw.ringtone;
    public static int selectionCompleteLottie = R.raw.selection_complete_lottie;
    public static int speechWave = R.raw.speech_wave;
    public static int stage1CompleteLottie = R.raw.stage1_complete_lottie;
    public static int stage2CompleteAnimation = R.raw.stage2_complete_animation;
    public static int stage2_complete_empty_lottie = R.raw.stage2_complete_empty_lottie;
    public static int upAnimation = R.raw.up_animation;
    public static int voicePlaying = R.raw.voice_playing;
    public static int voice_wave = R.raw.voice_wave;
    public static int voice_wave_white = R.raw.voice_wave_white;
}
