package app.di;

import com.zaldebex.global.feature_webview.util.CustomWebView;

/** The view component's type: what it injects into views attached to an activity. */
public abstract class ViewC {

    public abstract void injectCustomWebView(CustomWebView view);
}
