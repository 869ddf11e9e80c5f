/*
 * Hands back the class name from LorriTroViewModelName after passing it through
 * ClassLookup.requireNonNullReturn.
 */
package app.like.ui;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class LorriTroViewModelProvider implements ViewModelRegistry {
    public static String resolveViewModelClass() {
        return ClassLookup.requireNonNullReturn(LorriTroViewModelName.getClassName());
    }
}
