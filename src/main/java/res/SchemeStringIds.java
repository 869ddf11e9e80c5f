/*
 * One R.string id; resolve it through Resources to get the text.
 */
package res;

/**
 * Resource ids (string) by the names its callers use; non-final, read at run time.
 */
public abstract class SchemeStringIds {
    public static int schemeResId = R.string.schemeResId;
}
