/*
 * Static setters, each assigning one dependency (the main socket session, the permission groups or
 * the app preferences) directly onto the matching field of a MessageFragment. They share no state,
 * so they can be called in any order.
 */
package com.zaldebex.global.feature_message.fragment;

import app.config.PermissionGroups;
import app.preferences.AppPreferences;

import app.socket.MainSocketSession;

public abstract class MessageFragmentMemberInjector {
    public static void injectMainSocket(MessageFragment instance, MainSocketSession mainSocket) {
        instance.mainSocket = mainSocket;
    }
    public static void injectPermissionGroups(MessageFragment instance, PermissionGroups permissionGroups) {
        instance.permissionGroups = permissionGroups;
    }
    public static void injectAppPreferences(MessageFragment instance, AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }
}
