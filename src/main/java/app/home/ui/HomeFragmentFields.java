/*
 * Static setters that write injected values straight into HomeFragmentV3 fields, one field per
 * method: permissionConstants receives the permission groups and preferenceUtil receives the
 * preferences object.
 */
package app.home.ui;

import app.config.PermissionGroups;
import app.preferences.AppPreferences;

public abstract class HomeFragmentFields {
    public static void setUiState(HomeFragmentV3 fragment, PermissionGroups permissions) {
        fragment.permissionConstants = permissions;
    }

    public static void setUserState(HomeFragmentV3 fragment, AppPreferences preferenceUtil) {
        fragment.preferenceUtil = preferenceUtil;
    }
}
