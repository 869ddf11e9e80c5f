/*
 * Calls onReported when a launched activity returns RESULT_OK with a RESULT bundle whose command
 * is RESULT_USER_REPORT for the member number given at construction.
 */
package app.home.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault

class UserReportResultCallback(private val memNo: Int, private val onReported: () -> Unit) : ActivityResultCallback<ActivityResult> {
    fun handleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val bundle = result.data.getBundleExtraOrDefault("RESULT")
            // memNo is compared as text, so memNo 42 matches only the string "42", not "042"; a
            // report for another member is ignored.
            if (bundle.getStringOrDefault("RESULT_CMD") == "RESULT_USER_REPORT" &&
                bundle.getStringOrDefault("RESULT_USER_MEMNO") == this.memNo.toString()
            ) {
                onReported()
            }
        }
    }
    override fun onActivityResult(result: ActivityResult) {
        this.handleResult(result)
    }
}
