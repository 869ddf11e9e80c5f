/*
 * Three layout resource ids held as int literals in mutable static fields.
 */
package app.webview.di;

public abstract class LayoutIds {
    public static int fragmentWebview = 2131558510;
    public static int fragmentWebviewTop = 2131558565;
    public static int webviewItemTop = 2131558778;
}
