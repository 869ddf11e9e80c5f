/*
 * Static setters that AppComponents calls to inject MainApplication. Each one writes one value
 * straight into a non-private field of the application, so all of them must run before the
 * application reads those fields.
 */
package app.di;

import com.zaldebex.global.MainApplication;

import app.core.context.FirebaseManager;
import app.core.context.ProfileApi;
import app.preferences.AppPreferences;
import app.serverconfig.ServerConfigManager;

/** Sets MainApplication's injected fields, each from the singleton AppComponents hands in. */
public final class MainApplicationInjector {
    /**
     * Not meant to be instantiated; only the static setters are used.
     */
    private MainApplicationInjector() {
    }

    public static void injectServerConfig(MainApplication instance, ServerConfigManager value) {
        instance.accessUrlUtil = value;
    }

    public static void injectFirebaseManager(MainApplication instance, FirebaseManager value) {
        instance.firebaseManager = value;
    }

    public static void injectAppPreferences(MainApplication instance, AppPreferences value) {
        instance.preferenceUtil = value;
    }

    public static void injectProfileApi(MainApplication instance, ProfileApi value) {
        instance.applicationLifecycleCallback = value;
    }
}
