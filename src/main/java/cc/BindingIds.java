/*
 * Holds binding ids 0 and 34; every module mapper's convertBrIdToString names id 0 "_all".
 */
package cc;

/**
 * Binding variable ids by the names its callers use; non-final, read at run time.
 */
public abstract class BindingIds {
    public static int _all = 0;
    public static int text = 34;
}
