/*
 * A single R.string id, separate from the app.res.StringIds that PermissionRationale imports.
 */
package res;

/**
 * Resource ids (string) by the names its callers use; non-final, read at run time.
 */
public abstract class StringIds {
    public static int rangeLabel = R.string.rangeLabel;
}
