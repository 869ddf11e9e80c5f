/*
 * Returns a fixed, fully qualified class name string for AdminViewModel.
 */
package app.home.ui;

public abstract class AdminViewModelClass {
    public static String getViewModelClassName() {
        return "com.zaldebex.global.ui.main.home.AdminViewModel";
    }
}
