/*
 * Declares one callback that receives the CustomWebView to bind.
 */
package app.webbridge;

import com.zaldebex.global.feature_webview.util.CustomWebView;

public interface WebViewBinder {

    void bindWebView(final CustomWebView webView);
}
