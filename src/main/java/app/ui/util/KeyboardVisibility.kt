/*
 * Finds the hosting activity by unwrapping context wrappers. While the composable stays in
 * composition, it keeps a keyboard visibility observer running on that activity and forwards each
 * change to the latest onChange.
 */
package app.ui.util

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import app.keyboard.KeyboardVisibilityObserver

/** The activity this context belongs to, through any wrappers. */
tailrec fun Context.findActivity(): ComponentActivity = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> throw IllegalStateException("no activity for $this")
}

/** Calls [onChange] with whether the soft keyboard is open, each time that changes while this stays composed. */
@Composable
fun OnKeyboardVisibilityChanged(onChange: (Boolean) -> Unit) {
    // A ComponentActivity that isn't a FragmentActivity makes this return without observing, while
    // a context with no activity at all makes findActivity throw.
    val activity = LocalContext.current.findActivity() as? FragmentActivity ?: return
    // rememberUpdatedState lets a new onChange take effect without restarting the observer, which
    // is keyed only on the activity.
    val current = rememberUpdatedState(onChange)
    DisposableEffect(activity) {
        val observer = object : KeyboardVisibilityObserver(activity) {
            override fun onKeyboardVisibilityChanged(isOpen: Boolean) = current.value(isOpen)
        }
        observer.startObserving()
        onDispose { observer.stopObserving() }
    }
}
