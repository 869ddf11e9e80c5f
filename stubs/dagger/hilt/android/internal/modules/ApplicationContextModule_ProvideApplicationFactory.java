// Stand-in for the Dagger factory of ApplicationContextModule.provideApplication (hilt-android).
package dagger.hilt.android.internal.modules;

import android.app.Application;

import dagger.internal.Preconditions;

/**
 * Only the static provide method; Dagger's generated factory also implements Factory.
 */
public final class ApplicationContextModule_ProvideApplicationFactory {
    private ApplicationContextModule_ProvideApplicationFactory() {
    }

    public static Application provideApplication(ApplicationContextModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideApplication());
    }
}
