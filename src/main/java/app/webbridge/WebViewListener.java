/*
 * Declares the callbacks a web-view host implements. They cover page loading and load errors, URL
 * override decisions, messages in both directions between page and app, file chooser requests, and
 * showing and hiding custom views. onPageResource also receives a PermissionListener.
 */
package app.webbridge;

import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.zaldebex.global.common_model.AppToWebData;
import com.zaldebex.global.common_model.WebToAppData;

import permission.PermissionListener;

import kotlin.Pair;

public interface WebViewListener {

    void onPageResource(Pair pair, PermissionListener listener);

    void onEvent(Pair pair);

    void handleWebRequest(WebToAppData webToAppData);

    void onUrlLoad(String url);

    void sendToWeb(AppToWebData appToWebData);

    void onPageFinished2(String url);

    void onReceivedError(WebResourceRequest request, WebResourceError error);

    boolean shouldOverrideUrl(String url);

    void onShowFileChooser(WebChromeClient.FileChooserParams fileChooserParams, ValueCallback filePathCallback);

    void onShowCustomView2(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView2();
}
