/*
 * Adapts an activity result to a string callback: only a RESULT_OK result passes its "RESULT"
 * extra on, and with a null onResult every result is dropped.
 */
package com.zaldebex.global.ui.main

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import com.zaldebex.global.common_util.extension.getStringExtraOrDefault

/**
 * 결과 코드가 RESULT_OK일 때 "RESULT" 값을 전달함
 */
class ActivityResultForwarder(
    private val onResult: ((String) -> Unit)?
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        onActivityResult(result)
    }

    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK)
            onResult?.invoke(result.data.getStringExtraOrDefault("RESULT"))
    }
}
