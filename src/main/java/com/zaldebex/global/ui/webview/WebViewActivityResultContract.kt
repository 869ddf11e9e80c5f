/*
 * Launches a caller-built intent unchanged and wraps the returned result code and intent in an
 * ActivityResult.
 */
package com.zaldebex.global.ui.webview

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class WebViewActivityResultContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent = input
    /**
     * The intent is null when the launched activity returns no data.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}
