/*
 * A second set of binding ids as literals. _all and viewModel carry the same numbers, 0 and 43, as
 * all and viewModel in app.res.BindingVariables.
 */
package app.res2;

/**
 * Binding variable ids by the names its callers use; non-final, read at run time.
 */
public abstract class BindingIds {
    public static int _all = 0;
    public static int childBindingId = 6;
    public static int dataVariable = 7;
    public static int includedBindingId = 15;
    public static int msgData = 22;
    public static int msgPtrData = 23;
    public static int msgPtrDataId = 24;
    public static int theme = 37;
    public static int themeData = 38;
    public static int themeDataId = 39;
    public static int viewModel = 43;
}
