/*
 * The view-scoped Hilt component type; a view's generated base calls injectCustomWebView on it.
 */
package app.di;

import com.zaldebex.global.feature_webview.util.CustomWebView;
import dagger.hilt.internal.GeneratedComponent;

/** The view component's type: what it injects into views attached to an activity. */
public abstract class ViewC implements GeneratedComponent {

    public abstract void injectCustomWebView(CustomWebView view);
}
