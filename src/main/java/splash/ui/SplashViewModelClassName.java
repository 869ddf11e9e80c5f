/*
 * Returns the fixed, fully qualified class name of the splash view model.
 */
package splash.ui;

public abstract class SplashViewModelClassName {
    public static String getClassName() {
        return "com.zaldebex.global.ui.splash.SplashViewModel";
    }
}
