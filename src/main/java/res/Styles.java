/*
 * One R.style id; the style itself is defined in resources.
 */
package res;

/**
 * Resource ids (style) by the names its callers use; non-final, read at run time.
 */
public abstract class Styles {
    public static int IndicatorTheme = R.style.IndicatorTheme;
}
