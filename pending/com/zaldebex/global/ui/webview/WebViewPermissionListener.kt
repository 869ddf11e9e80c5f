/*
 * Adapts permission callbacks for the web view screen: a grant runs the caller's optional action,
 * and a rationale request passes the permission pair back to the activity to request again.
 */
package com.zaldebex.global.ui.webview

import permission.PermissionListener
import permissionui.requestPermissions
import kotlin.Pair as p_2

internal class WebViewPermissionListener(private val grantedAction: (() -> Unit)?, private val activity: WebViewActivity) :
    PermissionListener {
        override fun onGranted() {
            // 権限が許可された場合の処理
            grantedAction?.invoke()
        }

        override fun showRationale(permissions: p_2<*, *>) {
            // 権限の説明が必要な場合の処理
            activity.requestPermissions(permissions)
        }
    }
