/*
 * Shows a message in CustomSnackbar on a view taken from an activity's content root or a
 * fragment's view. The Res variants resolve the string first; the IfEnabled variants read
 * AppConfig.isNotificationOn at each call and do nothing when it is false.
 */
package app.ui3

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.core.context.AppConfig

fun Activity.showSnackbarRes(@StringRes messageRes: Int) {
    // The first child of android.R.id.content is the activity's own layout root. If it is absent
    // the call returns silently.
    val root = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) ?: return
    root.showSnackbarOnView(
        message = getString(messageRes)
    )
}

/**
 * Same root lookup as showSnackbarRes, so it also returns silently when there is no layout root.
 */
fun Activity.showSnackbarText(message: String) {
    val root = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) ?: return
    root.showSnackbarOnView(message)
}

fun View.showSnackbarOnView(
    message: String
) {
    CustomSnackbar.showSnackbar(this, message)
}

fun Fragment.showFragmentSnackbarRes(@StringRes messageRes: Int) {
    // requireView throws IllegalStateException when the fragment has no view, for example after
    // onDestroyView.
    requireView().showSnackbarOnView(getString(messageRes))
}

fun Fragment.showFragmentSnackbarText(message: String) {
    requireView().showSnackbarOnView(message)
}

fun Activity.showSnackbarIfEnabled(message: String) {
    // When notifications are off, nothing is shown at all.
    if (AppConfig.isNotificationOn) {
        val root = (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) ?: return

        root.showSnackbarOnView(message)
    }
}

/**
 * requireView is reached only when the flag is on, so with notifications off a fragment without a
 * view does not throw.
 */
fun Fragment.showFragmentSnackbarIfEnabled(message: String) {
    if (AppConfig.isNotificationOn) {
        requireView().showSnackbarOnView(message)
    }
}
