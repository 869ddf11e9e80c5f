/*
 * Fills four fields of a SplashActivity, namely its permission groups, preferences, user-agent
 * loader and server config manager, with one static method for each field.
 */
package splash.ui;

import com.zaldebex.global.ui.splash.SplashActivity;

import app.config.PermissionGroups;
import app.core.context.UserAgentLoader;
import app.preferences.AppPreferences;
import app.serverconfig.ServerConfigManager;

/**
 * Values are stored unchecked, null included.
 */
public abstract class SplashFieldInjector {
    /**
     * The methods share no state, so they can run in any order or alone, and a later call
     * overwrites an earlier value.
     */
    public static void injectPermissionConstants(SplashActivity instance, PermissionGroups value) {
        instance.permissionConstants = value;
    }

    public static void injectPreferenceUtil(SplashActivity instance, AppPreferences value) {
        instance.preferenceUtil = value;
    }

    public static void injectUserAgentGetter(SplashActivity instance, UserAgentLoader value) {
        instance.userAgentGetter = value;
    }

    public static void injectAccessUrlUtil(SplashActivity instance, ServerConfigManager value) {
        instance.accessUrlUtil = value;
    }
}
