/*
 * A WebView base that finds its hosting Activity from the given context and injects the
 * CustomWebView subclass through that activity's view component. Injection runs in the init block,
 * before any subclass initializer.
 */
package com.zaldebex.global.feature_webview.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.webkit.WebView
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.di.ActivityC
import app.di.ViewC

/**
 * The WebView that CustomWebView builds on; CustomWebView sets its settings and clients. As Hilt's generated view
 * base would, it injects CustomWebView's fields through its activity's view component before CustomWebView's own
 * set-up reads them.
 */
open class BaseWebView(context: Context, attrs: AttributeSet?, defStyle: Int) : WebView(context, attrs, defStyle) {
    init {
        // Views are often handed a ContextWrapper, so the chain of base contexts is walked until
        // an Activity appears; if none is found, first() throws NoSuchElementException.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
        val activityComponent = ActivityComponentManager(activity).generatedComponent() as ActivityC
        (activityComponent.viewComponentBuilder().view(this).build() as ViewC).injectCustomWebView(this as CustomWebView)
    }
}
