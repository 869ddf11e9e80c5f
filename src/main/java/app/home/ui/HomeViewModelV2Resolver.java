/*
 * Takes the class name from HomeViewModelV2Class and returns it after passing it through
 * ClassLookup.requireNonNullReturn.
 */
package app.home.ui;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class HomeViewModelV2Resolver implements ViewModelRegistry {
    public static String getResolvedViewModelName() {
        String className = HomeViewModelV2Class.getViewModelClassName();
        return ClassLookup.requireNonNullReturn(className);
    }
}
