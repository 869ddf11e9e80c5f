/*
 * Static setters for LoginActivity's dependencies: each method writes one value straight into the
 * matching field of the given instance, with no check or copy. The fields must therefore be
 * visible from this package, and each holds whatever the last call passed.
 */
package com.zaldebex.global.ui.login;

import com.zaldebex.global.common_util.util.ResultObserver;
import com.zaldebex.global.social_login.LoginClientFactory;

import app.preferences.AppPreferences;

/** Sets LoginActivity's injected fields, each from what AppComponents hands in. */
public final class LoginActivityInjector {
    /**
     * Private, so the class is used only through its static methods.
     */
    private LoginActivityInjector() {
    }

    public static void injectLoginClientFactory(LoginActivity instance, LoginClientFactory value) {
        instance.loginClientFactory = value;
    }

    public static void injectPreferenceUtil(LoginActivity instance, AppPreferences value) {
        instance.preferenceUtil = value;
    }

    public static void injectResultObserver(LoginActivity instance, ResultObserver value) {
        instance.resultObserver = value;
    }
}
