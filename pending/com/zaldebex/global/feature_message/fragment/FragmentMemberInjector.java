/*
 * Static setters, each assigning one dependency (permission groups or app preferences) directly
 * onto the matching field of an ApiEvents instance; they share no state and can be called in any
 * order.
 */
package com.zaldebex.global.feature_message.fragment;

import app.config.PermissionGroups;
import app.preferences.AppPreferences;

public abstract class FragmentMemberInjector {
    public static void injectPermissionGroups(ApiEvents instance, PermissionGroups permissionGroups) {
        instance.permissionGroups = permissionGroups;
    }
    public static void injectAppPreferences(ApiEvents instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
}
