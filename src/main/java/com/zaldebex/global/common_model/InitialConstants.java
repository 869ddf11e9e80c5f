/*
 * Static locale and time zone values, each captured once when the class loads, so a later change
 * of the device locale or zone leaves them as they were.
 */
package com.zaldebex.global.common_model;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Locale and time zone values read across the app. Kotlin callers read both the fields and the
 * getters, so each language value comes as a static field with its getter.
 */
public final class InitialConstants {
    /**
     * Locale.US stays fixed whatever the device locale is, so text formatted with it does not
     * change across devices.
     */
    public static final Locale localeUS = Locale.US;
    public static final TimeZone defaultTimeZone = TimeZone.getDefault();
    // Device language, e.g. "ko"; also used where the user picked "auto".
    public static final String defaultLanguage = Locale.getDefault().getLanguage();
    /**
     * Holds exactly the defaultLanguage string; no language the user picked is applied here.
     */
    public static final String myLanguage = defaultLanguage;
    // First two letters of the device locale, e.g. "ko" from "ko_KR".
    public static final String mySubStringLanguage = Locale.getDefault().toString().length() >= 2
            ? Locale.getDefault().toString().substring(0, 2) : defaultLanguage;
    // Device locale joined with a middle bar, e.g. "ko-KR".
    public static final String myLocaleMiddleBar = Locale.getDefault().toLanguageTag();

    // Language codes the device may report under an older name, mapped to the name the app uses.
    public static final java.util.Map<String, String> changeLocaleMap = java.util.Map.of("in", "id", "iw", "he", "ji", "yi");

    /**
     * The private constructor keeps the holder from being instantiated, since every member is
     * static.
     */
    private InitialConstants() {
    }

    public static String getDefaultLanguage() {
        return defaultLanguage;
    }

    public static String getMySubStringLanguage() {
        return mySubStringLanguage;
    }

    public static String getMyLocaleMiddleBar() {
        return myLocaleMiddleBar;
    }
}
