/*
 * Calls onHidden only when a launched activity returns RESULT_OK and its RESULT bundle carries the
 * command RESULT_ADMIN_HIDE_USER; any other result is ignored.
 */
package app.home.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault

class AdminHideUserResultCallback(private val onHidden: () -> Unit) : ActivityResultCallback<ActivityResult> {
    fun handleResult(result: ActivityResult) {
        // The && short-circuits, so a cancelled or failed result never reaches the bundle lookup.
        if (result.resultCode == Activity.RESULT_OK &&
            result.data.getBundleExtraOrDefault("RESULT")
                .getStringOrDefault("RESULT_CMD") == "RESULT_ADMIN_HIDE_USER"
        ) {
            onHidden()
        }
    }
    /**
     * The framework entry point just delegates to handleResult.
     */
    override fun onActivityResult(result: ActivityResult) {
        this.handleResult(result)
    }
}
