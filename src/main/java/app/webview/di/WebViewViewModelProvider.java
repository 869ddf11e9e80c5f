/*
 * Hands back the class name from WebViewViewModelName after passing it through
 * ClassLookup.requireNonNullReturn.
 */
package app.webview.di;

import inject.ClassLookup;
import inject.ViewModelRegistry;

public abstract class WebViewViewModelProvider implements ViewModelRegistry {
    public static String resolveViewModelClass() {
        return ClassLookup.requireNonNullReturn(WebViewViewModelName.getClassName());
    }
}
