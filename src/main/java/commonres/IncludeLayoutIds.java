/*
 * Holds the drop-down button's layout id taken from the app's R class.
 */
package commonres;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class IncludeLayoutIds {
    public static int include_btn_drop_down = R.layout.include_btn_drop_down;
}
