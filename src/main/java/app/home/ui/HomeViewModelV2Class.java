/*
 * Returns a fixed, fully qualified class name string for HomeViewModelV2.
 */
package app.home.ui;

public abstract class HomeViewModelV2Class {
    public static String getViewModelClassName() {
        return "com.zaldebex.global.ui.main.home.HomeViewModelV2";
    }
}
