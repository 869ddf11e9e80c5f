/*
 * Returns the server change view model class name after ClassLookup's non-null check.
 */
package server;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class ServerChangeViewModelResolver implements ViewModelRegistry {
    public static String resolveViewModelName() {
        return ClassLookup.requireNonNullReturn(ServerChangeViewModelName.getViewModelClassName());
    }
}
