/*
 * Unlike the R-backed id classes, these binding ids are fixed literals, and nothing here ties them
 * to generated ids.
 */
package app.res;

/**
 * Binding variable ids by the names its callers use; non-final, read at run time.
 */
public abstract class BindingVariables {
    public static int all = 0;
    public static int folderInfo = 13;
    public static int mediaInfo = 21;
    public static int pickerViewModel = 27;
    public static int viewModel = 43;
}
