package splash.ui;

import com.zaldebex.global.ui.splash.SplashActivity;

import app.config.PermissionGroups;
import app.core.context.UserAgentLoader;
import app.preferences.AppPreferences;
import app.serverconfig.ServerConfigManager;

/**
 * Method names differ from the fields they set, for example injectTracker sets preferenceUtil, so
 * go by the field written. Values are stored unchecked, null included.
 */
public abstract class SplashFieldInjector {
    public static void injectPreferences(SplashActivity instance, PermissionGroups value) {
        instance.permissionConstants = value;
    }

    public static void injectTracker(SplashActivity instance, AppPreferences value) {
        instance.preferenceUtil = value;
    }

    public static void injectRouter(SplashActivity instance, UserAgentLoader value) {
        instance.userAgentGetter = value;
    }

    public static void injectAppConfig(SplashActivity instance, ServerConfigManager value) {
        instance.accessUrlUtil = value;
    }
}
