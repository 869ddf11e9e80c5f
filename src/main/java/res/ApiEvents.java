package res;

/**
 * Resource ids (string) by the names its callers use; non-final, read at run time.
 */
public abstract class ApiEvents {
    public static int schemeResId = R.string.schemeResId;
}
