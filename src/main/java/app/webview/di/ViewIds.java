/*
 * View ids read from R.id into public static fields that stay reassignable.
 */
package app.webview.di;

public abstract class ViewIds {
    public static int imgViewLogo = R.id.imgView_logo;
    public static int lottieLoadingView = R.id.lottieLoadingView;
    public static int webView = R.id.webView;
    public static int webViewTop = R.id.webView_Top;
}
