/*
 * Holds three hex-literal ids named after their own values and nine font ids copied from R.font;
 * despite the class name, no named field refers to a view.
 */
package app.res;

public abstract class ViewIds
{
    public static int view7f090000 = 0x7f090000;
    public static int view7f090001 = 0x7f090001;
    public static int view7f090002 = 0x7f090002;

    // Named by the code that reads them.
    public static int altFont = R.font.alt_font;
    /**
     * Each holds a font resource id, not a loaded typeface.
     */
    public static int clusterFont = R.font.cluster_font;
    public static int defaultFont = R.font.default_font;
    public static int fontBold = R.font.font_bold;
    public static int fontMedium = R.font.font_medium;
    public static int fontRegular = R.font.font_regular;
    public static int font_arabic = R.font.font_arabic;
    public static int font_default = R.font.font_default;
    public static int labelFont = R.font.label_font;
}
