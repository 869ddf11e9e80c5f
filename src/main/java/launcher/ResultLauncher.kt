package launcher

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** A launcher whose result goes to [onOk], [onCanceled] or [onOther] by its result code. */
fun registerResultLauncher(
    activity: ComponentActivity,
    onOk: (ActivityResult) -> Unit,
    onCanceled: (ActivityResult) -> Unit,
    onOther: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> =
    activity.activityResultRegistry.register("registerResultLauncher", ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            Activity.RESULT_OK -> onOk(it)
            Activity.RESULT_CANCELED -> onCanceled(it)
            else -> onOther(it)
        }
    }
