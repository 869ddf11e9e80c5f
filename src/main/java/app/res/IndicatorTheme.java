/*
 * Gathers style ids. DialogTheme and dialogTheme are distinct fields and distinct R.style entries
 * that differ only in case, so the exact spelling picks the style.
 */
package app.res;

/**
 * Resource ids (style) by the names its callers use; non-final, read at run time.
 */
public abstract class IndicatorTheme {
    public static int DialogTheme = R.style.DialogTheme;
    public static int baseDialog = R.style.baseDialog;
    public static int bottomSheetDialog = R.style.bottomSheetDialog;
    public static int dialog = R.style.dialog;
    public static int dialogStyle = R.style.dialogStyle;
    public static int dialogTheme = R.style.dialogTheme;
    public static int fullScreen = R.style.fullScreen;
    public static int fullScreenDialog = R.style.fullScreenDialog;
    public static int style = R.style.style;
}
