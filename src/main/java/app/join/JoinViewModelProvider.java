/*
 * Returns the join view model class name after passing it through
 * ClassLookup.requireNonNullReturn.
 */
package app.join;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class JoinViewModelProvider implements ViewModelRegistry {
    public static String createViewModel() {
        return ClassLookup.requireNonNullReturn(JoinViewModelClassName.getClassName());
    }
}
