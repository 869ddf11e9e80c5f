/*
 * Static setters that assign a login client factory, permission groups and preferences to fields
 * of a JoinActivity. Each overwrites its field with the given value and does no null check.
 */
package app.join.injection;

import app.config.PermissionGroups;
import app.preferences.AppPreferences;

import com.zaldebex.global.social_login.LoginClientFactory;
import com.zaldebex.global.ui.join.JoinActivity;

public abstract class JoinActivityFieldSetter {
    public static void setLoginClientFactory(JoinActivity activity, LoginClientFactory loginClientFactory) {
        activity.loginClientFactory = loginClientFactory;
    }

    public static void setPermissionConstants(JoinActivity activity, PermissionGroups permissionGroups) {
        // The PermissionGroups value is stored in the field named permissionConstants.
        activity.permissionConstants = permissionGroups;
    }

    public static void setPreferenceUtil(JoinActivity activity, AppPreferences preferenceUtil) {
        activity.preferenceUtil = preferenceUtil;
    }
}
