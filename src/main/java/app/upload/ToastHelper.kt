/*
 * Shows one toast at a time: each call cancels the previous toast held in the shared companion
 * field, then builds and shows a new one on the main thread. On API 29 and below it also centers
 * the message text inside the toast's default layout.
 */
package app.upload

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class ToastHelper {
    companion object ToastShower {

        @Volatile
        private var toast: Toast? = null

        @Synchronized
        fun showToast(
            context: Context,
            msg: String,
            duration: Int?
        ): Job {
            return MainScope().launch {
                toast?.cancel()
                // A null duration throws here, inside the launched coroutine.
                toast = Toast.makeText(context, msg, duration!!)
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    val toastViewGroup: LinearLayout? =
                        toast?.view as LinearLayout?
                    if (toastViewGroup != null && toastViewGroup.childCount > 0) {
                        val messageTextView = toastViewGroup.getChildAt(0) as TextView
                        messageTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                }
                toast?.show()
            }
        }
    }
}
