/*
 * Returns a fixed, fully qualified view model class name as a string.
 */
package app.webview.di;

public abstract class WebViewViewModelName {
    public static String getClassName() {
        return "com.zaldebex.global.feature_webview.WebViewViewModel";
    }
}
