// Stand-in for the Dagger factory of ApplicationContextModule.provideContext (hilt-android).
package dagger.hilt.android.internal.modules;

import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Only the static provide method; Dagger's generated factory also implements Factory.
 */
public final class ApplicationContextModule_ProvideContextFactory {
    private ApplicationContextModule_ProvideContextFactory() {
    }

    public static Context provideContext(ApplicationContextModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}
