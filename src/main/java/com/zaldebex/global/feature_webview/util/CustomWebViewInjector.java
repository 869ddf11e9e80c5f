package com.zaldebex.global.feature_webview.util;

/** The view component's injector for CustomWebView, in place of Hilt's generated one. */
public interface CustomWebViewInjector {
    void injectCustomWebView(CustomWebView view);
}
