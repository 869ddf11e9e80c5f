/*
 * Holds three color resource ids in mutable static fields, copied from R when the class loads.
 */
package o4;

import com.zaldebex.global.R;

/**
 * Resource ids (color) by the names its callers use; non-final, read at run time.
 */
public abstract class RangeViewColors {
    public static int backgroundColor = R.color.backgroundColor;
    public static int strokeColor = R.color.strokeColor;
    public static int toggleColor = R.color.toggleColor;
}
