/*
 * Holds a data binding variable id in a mutable static field.
 */
package o7;

/**
 * Binding variable ids by the names its callers use; non-final, read at run time.
 */
public abstract class BindingIds {
    public static int viewModel = 43;
}
