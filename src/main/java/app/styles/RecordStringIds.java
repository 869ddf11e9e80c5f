/*
 * Reads text_error from the imported R class at class initialisation.
 */
package app.styles;

import com.zaldebex.global.R;

/**
 * Resource ids (string) by the names its callers use; non-final, read at run time.
 */
public abstract class RecordStringIds {
    public static int text_error = R.string.text_error;
}
