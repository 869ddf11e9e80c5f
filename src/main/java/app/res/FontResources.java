/*
 * Holds R.font.check_box_font under the shorter name checkBoxFont.
 */
package app.res;

/**
 * Resource ids (font) by the names its callers use; non-final, read at run time.
 */
public abstract class FontResources {
    public static int checkBoxFont = R.font.check_box_font;
}
