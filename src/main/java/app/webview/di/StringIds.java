/*
 * String resource ids kept in public static, non-final int fields. The first eight are int
 * literals, and the rest are read from R.string when the class initialises.
 */
package app.webview.di;

public abstract class StringIds {
    /**
     * Unlike the fields read from R.string, these literals stay exactly as written here.
     */
    public static int argUri = 2131951648;
    public static int argIsProfileView = 2131951649;
    public static int titleMyPage = 2131951650;
    public static int titleProfile = 2131951651;
    public static int mediaPath = 2131952053;
    public static int profilePopupMedia = 2131952184;
    public static int logWebView = 2131953074;
    public static int userAgent = 2131953075;

    // Named by the code that reads them.
    public static int adbrixAppKey = R.string.adbrixAppKey;
    public static int adbrixSecretKey = R.string.adbrixSecretKey;
    public static int adjustAppSecret = R.string.adjustAppSecret;
    public static int adjustAppToken = R.string.adjustAppToken;
    public static int serverClientId = R.string.serverClientId;
    public static int twitterConsumerKey = R.string.twitterConsumerKey;
    public static int twitterConsumerSecret = R.string.twitterConsumerSecret;
}
