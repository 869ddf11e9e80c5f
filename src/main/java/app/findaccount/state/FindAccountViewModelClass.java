/*
 * Returns a fixed, fully qualified class name string for FindAccountViewModel.
 */
package app.findaccount.state;

public abstract class FindAccountViewModelClass {
    public static String getViewModelClassName() {
        return "com.zaldebex.global.feature.find_account.FindAccountViewModel";
    }
}
