/*
 * Takes the class name from FindAccountViewModelClass and returns it after passing it through
 * ClassLookup.requireNonNullReturn.
 */
package app.findaccount.state;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class FindAccountViewModelResolver implements ViewModelRegistry {
    public static String getResolvedViewModelName() {
        String className = FindAccountViewModelClass.getViewModelClassName();
        return ClassLookup.requireNonNullReturn(className);
    }
}
