/*
 * Filters activity results so that the wrapped function runs only for a successful result whose
 * RESULT bundle carries the billing command.
 */
package app.base2

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault

class BillingResultListener(private val function: ((ActivityResult) -> Unit)?) : Function1<ActivityResult, Unit> {
    override fun invoke(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            val bundle: Bundle? = it.data.getBundleExtraOrDefault("RESULT")
            val resultCmd: String? = bundle.getStringOrDefault("RESULT_CMD")

            // A null or different command fails this comparison, so the function is not invoked.
            if (resultCmd == "RESULT_CMD_BILLING") {
                function?.invoke(it)
            }
        }
    }
}
