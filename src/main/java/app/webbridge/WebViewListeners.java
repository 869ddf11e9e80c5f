/*
 * Static setters that store a PermissionGroups or AppPreferences instance directly into the given
 * CustomWebView's fields. They return nothing and check nothing, so a null web view throws
 * NullPointerException.
 */
package app.webbridge;

import com.zaldebex.global.feature_webview.util.CustomWebView;

import app.config.PermissionGroups;
import app.preferences.AppPreferences;

public abstract class WebViewListeners {
    public static void setEventHandler(CustomWebView webView, PermissionGroups permissionGroups) {
        webView.permissionConstants = permissionGroups;
    }

    public static void setPageHandler(CustomWebView webView, AppPreferences appPreferences) {
        webView.preferenceUtil = appPreferences;
    }
}
