/*
 * Holds one reassignable id, _all, which starts at zero.
 */
package app.profile;

/**
 * Binding variable ids by the names its callers use; non-final, read at run time.
 */
public abstract class BR {
    public static int _all = 0;
}
