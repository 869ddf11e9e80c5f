/*
 * Forwards an activity result to the wrapped callback only when its result code is RESULT_OK;
 * other results are dropped.
 */
package app.base2

import android.app.Activity
import androidx.activity.result.ActivityResult

class ResultCallback(private val callback: (ActivityResult) -> Unit):
    Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            callback.invoke(result)
        }
    }
}
