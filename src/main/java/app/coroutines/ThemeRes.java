/*
 * One style id, passed where a theme resource id is expected.
 */
package app.coroutines;

import com.zaldebex.global.R;

/**
 * Resource ids (style) by the names its callers use; non-final, read at run time.
 */
public abstract class ThemeRes {
    public static int fragmentTheme = R.style.fragmentTheme;
}
