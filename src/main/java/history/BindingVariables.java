/*
 * Binding variable ids; _all stands for every variable at once in data binding change
 * notifications.
 */
package history;

/**
 * Binding variable ids by the names its callers use; non-final, read at run time.
 */
public abstract class BindingVariables {
    public static int _all = 0;
    public static int item = 18;
    public static int userItem = 42;
    public static int viewModel = 43;
}
