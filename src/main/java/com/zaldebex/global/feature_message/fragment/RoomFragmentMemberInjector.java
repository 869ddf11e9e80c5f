/*
 * Static setters that assign the main socket session and the app preferences onto a
 * MessageListFragment; the preferences go into its preferenceUtil field.
 */
package com.zaldebex.global.feature_message.fragment;

import app.preferences.AppPreferences;

import app.socket.MainSocketSession;

public abstract class RoomFragmentMemberInjector {
    public static void injectMainSocket(MessageListFragment instance, MainSocketSession mainSocket) {
        instance.mainSocket = mainSocket;
    }
    public static void injectPreferenceUtil(MessageListFragment instance, AppPreferences appPreferences) {
        instance.preferenceUtil = appPreferences;
    }
}
