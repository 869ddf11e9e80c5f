/*
 * Launches the given Intent unchanged and returns the raw result code and data as an
 * ActivityResult. Callers then inspect the code and the data themselves.
 */
package com.zaldebex.global.ui.main

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/***
 * Intent 전달
 */
class PassThroughIntentContract : ActivityResultContract<Intent, ActivityResult>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
