/*
 * The static field is set from R once, when the class initialises. Readers then see whatever value
 * was last assigned to it.
 */
package x3;

import com.zaldebex.global.R;

/**
 * Resource ids (layout) by the names its callers use; non-final, read at run time.
 */
public abstract class LayoutResources {
    public static int imageEditLayout = R.layout.image_edit_layout;
}
