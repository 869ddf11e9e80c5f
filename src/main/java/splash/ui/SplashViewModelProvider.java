package splash.ui;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class SplashViewModelProvider implements ViewModelRegistry {
    /**
     * Returns the class-name string, not a view model; the null check passes the value through.
     */
    public static String createViewModel() {
        return ClassLookup.requireNonNullReturn(SplashViewModelClassName.getClassName());
    }
}
