/*
 * Returns a fixed, fully qualified class name string for HomeViewModel.
 */
package app.home.ui;

public abstract class HomeViewModelClass {
    public static String getViewModelClassName() {
        return "com.zaldebex.global.ui.main.home.HomeViewModel";
    }
}
