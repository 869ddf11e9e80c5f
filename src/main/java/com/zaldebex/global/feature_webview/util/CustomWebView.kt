package com.zaldebex.global.feature_webview.util

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.config.PermissionGroups
import app.core.context.AppConfig
import app.core.context.LogUtil
import app.preferences.AppPreferences
import app.webbridge.WebViewBridge
import app.webbridge.WebViewListener
import com.zaldebex.global.common_model.AppToWebData
import com.zaldebex.global.common_model.InitialConstants
import permission.PermissionListener

class CustomWebView : BaseWebView {
    private var listener: WebViewListener? = null
    private var pageLoaded = false
    /**
     * Holds the dotted parts of the version; getVersion fills it during construction, falling back
     * to 80.0.0.0.
     */
    private var webViewVersion: List<String>? = null
    private val bridge = WebViewBridge()
    lateinit var permissionConstants: PermissionGroups
    lateinit var preferenceUtil: AppPreferences

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        initialize()
    }

    /**
     * Returns the major part. For example, a user agent containing Chrome/120.0.6099.144 gives
     * 120, because that is the first four-part number the regex finds.
     */
    fun getWebViewVersion(): Int {
        return if (webViewVersion != null) {
            webViewVersion!![0].toInt()
        } else {
            80
        }
    }

    fun setListener(listener: WebViewListener) {
        this.listener = listener
    }

    private fun getVersion() {
        val regex = Regex("(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)")
        val matchResult = regex.find(settings.userAgentString)
        val version = matchResult?.value
        webViewVersion = version?.split(".") ?: listOf("80", "0", "0", "0")
    }

    private fun registerAppListener() {
        bridge.setCallback { data ->
            listener?.handleWebRequest(data)
        }
    }

    /**
     * getVersion must run before configureSettings, which may append to userAgentString and change
     * what the regex would match.
     */
    private fun initialize() {
        getVersion()
        registerAppListener()
        configureSettings()
        setupChromeClient()
        setupWebViewClient()
    }

    private fun configureSettings() {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        setWebContentsDebuggingEnabled(false)
        isFocusable = true
        isFocusableInTouchMode = true
        settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            displayZoomControls = false
            domStorageEnabled = true
            databaseEnabled = false
            setSupportZoom(true)
            blockNetworkLoads = false
            // A user agent that already contains HONEY is left as it is, which keeps the app
            // suffix from being appended twice.
            if (!userAgentString.contains("HONEY")) {
                appendUserAgent()
            }
            textZoom = 100
            defaultTextEncodingName = "utf-8"
            setSupportMultipleWindows(true)
            setNeedInitialFocus(true)
            setGeolocationEnabled(true)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            defaultFontSize = 16
            minimumFontSize = 12
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_DEFAULT
            allowContentAccess = true
            setBuiltInZoomControls(true)

            allowFileAccess = true
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            blockNetworkImage = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            mediaPlaybackRequiresUserGesture = false
        }

        // Cookie settings are process-wide through CookieManager, and third-party cookies are
        // enabled only for this view.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(this@CustomWebView, true)
        }
    }

    private fun setupChromeClient() {
        webChromeClient = object : WebChromeClient() {
            override fun onHideCustomView() {
                listener?.onHideCustomView2()
                super.onHideCustomView()
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                listener?.onShowCustomView2(view, callback)
                super.onShowCustomView(view, callback)
            }

            // The page gets every resource it asked for only when its origin matches the
            // configured web URL; any other request goes to the default handling.
            override fun onPermissionRequest(request: PermissionRequest?) {
                if (request != null && isWebOrigin(request.origin)) {
                    request.grant((request.resources))
                } else {
                    super.onPermissionRequest(request)
                }
            }

            // The callback's second argument tells the WebView whether to allow location access,
            // and the third (false) keeps the decision from being remembered. permissionConstants
            // must be set before a page asks for location.
            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                val permissionListener = object : PermissionListener {
                    override fun showRationale(permissions: Pair<*, *>) {
                        callback?.invoke(origin, false, false)
                        listener?.onEvent(permissions)
                    }

                    override fun onDenied() {
                        callback?.invoke(origin, false, false)
                    }

                    override fun onGranted() {
                        callback?.invoke(origin, true, false)
                    }
                }

                listener?.onPageResource(permissionConstants.locationPermissions, permissionListener)
            }

            // Returning true means this code now owns filePathCallback. Every branch must complete
            // it: null on denial or rationale, or a hand-off to the listener on grant.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                val permissionListener = object : PermissionListener {
                    override fun showRationale(permissions: Pair<*, *>) {
                        filePathCallback?.onReceiveValue(null)
                        listener?.onEvent(permissions)
                    }

                    override fun onDenied() {
                        filePathCallback?.onReceiveValue(null)
                    }

                    override fun onGranted() {
                        listener?.onShowFileChooser(fileChooserParams, filePathCallback)
                    }
                }
                listener?.onPageResource(permissionConstants.mediaPermissions, permissionListener)
                return true
            }
        }
    }

    private fun setupWebViewClient() {
        webViewClient = object : WebViewClient() {
            private fun handleYyScheme(view: WebView?, url: String?) : Boolean {
                return when {
                    view == null || url == null -> false
                    url.startsWith("yy://return/") -> {
                        bridge.handleMessage(url)
                        true
                    }

                    url.startsWith("yy://") -> {
                        bridge.fetchQueue(view)
                        true
                    }

                    else -> false
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?)
                    : Boolean {
                val url = request?.url.toString()
                if (handleYyScheme(view, url)) return true
                return listener?.shouldOverrideUrl(url) ?: false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                listener?.onUrlLoad(url)
            }

            // The bridge script is injected after every finished page, but onPageFinished2 is sent
            // only once per view.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogUtil.flushCookies()
                bridge.injectBridgeScript(view!!)

                if (!pageLoaded) {
                    pageLoaded = true
                    listener?.onPageFinished2(url)
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Marking the page as loaded here means a later onPageFinished after the error
                // will not send onPageFinished2.
                pageLoaded = true
                listener?.onReceivedError(request, error)
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                val alertBuilder = AlertDialog.Builder(context)
                alertBuilder.setMessage("유효하지 않은 인증서입니다. 계속 진행하시겠습니까?")
                alertBuilder.setPositiveButton("계속") { _, _ -> handler?.cancel() }
                alertBuilder.setNegativeButton("취소") { _, _ -> handler?.cancel() }
                alertBuilder.create()
                alertBuilder.show()
            }
        }
    }

    private fun isWebOrigin(origin: Uri?): Boolean {
        val webUrl = AppConfig.config().getWebUrl()
        val webUri = Uri.parse(webUrl)
        // A web URL with no scheme, such as example.com/app, has no parsed host, so the text
        // before the first slash is used, and the scheme check below is skipped.
        val webHost = webUri.host ?: webUrl.substringBefore('/')
        if (origin == null || webHost.isEmpty()) return false
        if (webUri.scheme != null && !webUri.scheme.equals(origin.scheme, ignoreCase = true)) return false
        return webHost.equals(origin.host, ignoreCase = true)
    }

    /**
     * The unmodified user agent is stored in AppConfig and preferences first, and then
     * AppConfig.getUserAgent() is appended to the WebView's own agent.
     */
    private fun appendUserAgent() {
        settings.apply {
            AppConfig.setUserAgent(userAgentString)
            preferenceUtil.userAgent = userAgentString
            userAgentString += AppConfig.getUserAgent()
        }
    }

    /**
     * Data goes both to the page through the bridge and to the listener, in that order.
     */
    fun sendData(data: AppToWebData) {
        bridge.dispatch(this, data)
        listener?.sendToWeb(data)
    }

    /**
     * Only this one-argument overload adds the Accept-Language header; calls to the two-argument
     * loadUrl do not get it.
     */
    override fun loadUrl(url: String) {
        super.loadUrl(url, mutableMapOf<String, String>().apply {
            this["Accept-Language"] = InitialConstants.getMySubStringLanguage()
        })
    }

    companion object
}
