/*
 * Reports a permission request's outcome. Each listener method first stores the granted flag on
 * AppConfig and then passes the same Boolean to callback, and a shown rationale counts as a
 * denial.
 */
package com.zaldebex.global.ui.main

import permission.PermissionListener
import app.core.context.AppConfig
import kotlin.Pair as p_2

class PermissionCallback(
    private val callback: (Boolean) -> Unit
) : PermissionListener {
    override fun showRationale(permissions: p_2<*, *>) {
        AppConfig.setPermissionGranted(false); callback(false)
    }

    override fun onDenied() {
        AppConfig.setPermissionGranted(false); callback(false)
    }

    override fun onGranted() {
        AppConfig.setPermissionGranted(true); callback(true)
    }
}
