/*
 * These are the ids that setVariable receives; _all, at zero, is data binding's id for all
 * variables at once.
 */
package app.history;

/**
 * Binding variable ids by the names its callers use; non-final, read at run time.
 */
public abstract class BindingVariables {
    public static int _all = 0;
    public static int item = 18;
    public static int primaryValue = 28;
    public static int secondaryValue = 32;
    public static int user = 41;
    public static int viewModel = 43;
}
