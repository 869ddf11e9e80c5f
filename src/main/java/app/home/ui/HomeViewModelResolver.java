/*
 * Takes the class name from HomeViewModelClass and returns it after passing it through
 * ClassLookup.requireNonNullReturn.
 */
package app.home.ui;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class HomeViewModelResolver implements ViewModelRegistry {
    public static String getResolvedViewModelName() {
        String className = HomeViewModelClass.getViewModelClassName();
        return ClassLookup.requireNonNullReturn(className);
    }
}
