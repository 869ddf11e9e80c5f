package splash.ui;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class SplashViewModelProvider implements ViewModelRegistry {
    /**
     * The null check passes the value through.
     */
    public static String getClassName() {
        return ClassLookup.requireNonNullReturn(SplashViewModelClassName.getClassName());
    }
}
