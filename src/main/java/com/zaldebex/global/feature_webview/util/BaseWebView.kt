package com.zaldebex.global.feature_webview.util

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The WebView that CustomWebView builds on; CustomWebView sets its settings and clients. */
open class BaseWebView(context: Context, attrs: AttributeSet?, defStyle: Int) : WebView(context, attrs, defStyle)
