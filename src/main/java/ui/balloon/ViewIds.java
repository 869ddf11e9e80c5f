/*
 * Each field copies its R id when the class loads. A static field that is not final is never a
 * compile-time constant, so callers read it at use and a later assignment reaches all of them.
 */
package ui.balloon;

import com.zaldebex.global.R;

/**
 * Resource ids (id) by the names its callers use; non-final, read at run time.
 */
public abstract class ViewIds {
    public static int arrowFrame = R.id.arrowFrame;
    public static int imageView = R.id.imageView;
    public static int radiusLayout = R.id.radiusLayout;
    public static int textFrame = R.id.textFrame;
    public static int vectorTextView = R.id.vectorTextView;
}
