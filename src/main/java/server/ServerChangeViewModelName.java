/*
 * Returns the fully qualified class name of the server change view model as a fixed string.
 */
package server;

public abstract class ServerChangeViewModelName {
    public static String getViewModelClassName() {
        return "com.zaldebex.global.feature_webview.server.ServerChangeViewModel";
    }
}
