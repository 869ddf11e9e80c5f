/*
 * Takes the class name from PhoneNumberViewModelClass and returns it after passing it through
 * ClassLookup.requireNonNullReturn.
 */
package app.findaccount.state;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class PhoneNumberViewModelResolver implements ViewModelRegistry {
    public static String getResolvedViewModelName() {
        String className = PhoneNumberViewModelClass.getViewModelClassName();
        return ClassLookup.requireNonNullReturn(className);
    }
}
