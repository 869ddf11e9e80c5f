/*
 * Holds fixed binding variable ids: _all is 0, and the push and sound flags are 31 and 33.
 */
package ids;

/**
 * Binding variable ids by the names its callers use; non-final, read at run time.
 */
public abstract class BindingIds {
    public static int _all = 0;
    public static int pushEnabled = 31;
    public static int soundEnabled = 33;
}
