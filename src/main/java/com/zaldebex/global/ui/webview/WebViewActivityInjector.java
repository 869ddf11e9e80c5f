package com.zaldebex.global.ui.webview;

import com.zaldebex.global.social_login.LoginClientFactory;

import app.config.PermissionGroups;
import app.preferences.AppPreferences;

/** Sets WebViewActivity's injected fields, each from what AppComponents hands in. */
public final class WebViewActivityInjector {
    private WebViewActivityInjector() {
    }

    public static void injectLoginClientFactory(WebViewActivity instance, LoginClientFactory value) {
        instance.loginClientFactory = value;
    }

    public static void injectPermissionConstants(WebViewActivity instance, PermissionGroups value) {
        instance.permissionConstants = value;
    }

    public static void injectPreferenceUtil(WebViewActivity instance, AppPreferences value) {
        instance.preferenceUtil = value;
    }
}
