/*
 * Short toast helpers for fragments that post to the activity's UI thread, so background threads
 * can call them. A last helper passes a view, a delay and an action to ThrottledClicks while the
 * fragment is started.
 */
package app.util2

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

fun Fragment.showToast(msg: String) {
    // requireActivity and requireContext throw if the fragment is detached.
    requireActivity().runOnUiThread {
        showToastOnUiThread(msg)
    }
}

/** The same toast for a string resource. */
fun Fragment.showToast(@StringRes resId: Int) = showToast(getString(resId))

/** The same toast for callers that pass the fragment first. */
@JvmName("showToastOf")
fun showToast(fragment: Fragment, @StringRes resId: Int) = fragment.showToast(resId)

private fun Fragment.showToastOnUiThread(msg: String) {
    val context: Context = requireContext()
    makeToast(context, msg)
}

private fun makeToast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

fun Fragment.collectOnStart(view: View, delayMs: Long= 1500, action: (View) -> Unit) {
    // launchWhenStarted suspends collection whenever the fragment drops below STARTED.
    lifecycleScope.launchWhenStarted {
        ThrottledClicks.collect(this@collectOnStart.viewLifecycleOwner, view, delayMs,action)
    }
}
