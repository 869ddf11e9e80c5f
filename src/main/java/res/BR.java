/*
 * Public static ints that any class can read or reassign; there is no logic.
 */
package res;

/**
 * Binding variable ids by the names its callers use; non-final, read at run time.
 */
public abstract class BR {
    public static int _all = 0;
    public static int dialog = 8;
    public static int viewModel = 43;
}
