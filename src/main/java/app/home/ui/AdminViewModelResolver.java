/*
 * Takes the class name from AdminViewModelClass and returns it after passing it through
 * ClassLookup.requireNonNullReturn.
 */
package app.home.ui;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class AdminViewModelResolver implements ViewModelRegistry {
    public static String getResolvedViewModelName() {
        String className = AdminViewModelClass.getViewModelClassName();
        return ClassLookup.requireNonNullReturn(className);
    }
}
