/*
 * Bundle-taking callback that chooses its follow-up from the action string fixed at construction,
 * never from the bundle's contents.
 */
package com.zaldebex.global.ui.webview

import android.os.Bundle

internal class WebViewResultCallback(private val action: String, private val activity: WebViewActivity) : (Bundle) -> Unit {
        override fun invoke(p1: Bundle) {
            // 전달된 결과 타입에 따른 처리
            p1.run {
                // A boost reloads the web view, a subscribe defers to the activity, and any other
                // action string does nothing.
                when (action) {
                    "TYPE_BOOST" -> {
                        activity.binding.webView.reload()
                    }

                    "TYPE_SUBSCRIBE" -> {
                        activity.handleSubscribeResult()
                    }
                }
            }
        }
    }
