/*
 * Registers activity-result launchers under generated keys and routes each result by its code.
 * Every call takes the next number for its activity from a weak map, so within one activity
 * instance the keys run 0, 1, 2 and so on.
 */
package launcher

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.util.WeakHashMap

/**
 * Launchers each activity registered so far. Keys count per activity, so a recreated activity that
 * registers in the same order gets the same keys and a pending result still finds its launcher.
 */
private val launcherCounts = WeakHashMap<ComponentActivity, Int>()

/**
 * Returns the stored count, or 0 the first time, and stores that count plus one. The lock stops
 * two threads from getting the same number. Weak keys let the entry for a discarded activity drop
 * out once nothing else refers to it.
 */
private fun nextLauncherKey(activity: ComponentActivity): Int = synchronized(launcherCounts) {
    (launcherCounts[activity] ?: 0).also { launcherCounts[activity] = it + 1 }
}

/** A launcher whose result goes to [onOk], [onCanceled] or [onOther] by its result code. */
fun registerResultLauncher(
    activity: ComponentActivity,
    onOk: (ActivityResult) -> Unit,
    onCanceled: (ActivityResult) -> Unit,
    onOther: (ActivityResult) -> Unit
): ActivityResultLauncher<Intent> =
    activity.activityResultRegistry.register("registerResultLauncher#${nextLauncherKey(activity)}", ActivityResultContracts.StartActivityForResult()) {
        // RESULT_OK is -1 and RESULT_CANCELED is 0. Any other code, such as RESULT_FIRST_USER,
        // goes to onOther.
        when (it.resultCode) {
            Activity.RESULT_OK -> onOk(it)
            Activity.RESULT_CANCELED -> onCanceled(it)
            else -> onOther(it)
        }
    }
