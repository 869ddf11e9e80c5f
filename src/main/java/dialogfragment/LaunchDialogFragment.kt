/*
 * Lets composables drive fragment-based dialogs with a boolean. BaseDialog and
 * BaseBottomSheetDialog remember one ComposeDialog or ComposeBottomSheetDialog per call site, and
 * call showComposeDialog or showComposeBottomSheetDialog whenever show changes. Those functions
 * queue work on the activity's lifecycleScope. The queued work copies the settings onto the
 * fragment, then shows it through the fragment manager or dismisses it. rememberContext provides
 * the default activity by unwrapping Hilt's fragment context wrapper.
 */
package dialogfragment

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.Job

/**
 * Precondition: the composition must be hosted in a FragmentActivity, or the default cast throws.
 * Unlike showComposeDialog's defaults, outside taps here do not dismiss unless asked.
 */
@Composable
fun BaseDialog(
    activity: FragmentActivity = rememberContext() as FragmentActivity,
    show: Boolean = false,
    cancelable: Boolean = true,
    dismissOnClickOutside: Boolean = false,
    dismissOnBackPress: Boolean = false,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    // The same dialog instance survives recomposition, which lets the isAdded and isResumed checks
    // see earlier requests.
    val composeBaseDialog = rememberComposeBaseDialog()

    // Keyed on show only, so changes to the other parameters take effect only on the next toggle
    // of show.
    LaunchedEffect(show) {
        // This call only queues a job on the activity's lifecycleScope and returns. Leaving
        // composition neither cancels that job nor dismisses a dialog that is showing.
        showComposeDialog(
            activity = activity,
            composeDialog = composeBaseDialog,
            show = show,
            cancelable = cancelable,
            dismissOnClickOutside = dismissOnClickOutside,
            dismissOnBackPress = dismissOnBackPress,
            onDismiss = onDismiss,
            content = content
        )
    }
}

/**
 * Returns right after queueing. With the default composeDialog, every call creates a new instance,
 * so a call with show false finds no resumed dialog and does nothing.
 */
fun showComposeDialog(
    activity: FragmentActivity,
    composeDialog: ComposeDialog = ComposeDialog.create(),
    fragmentManager: FragmentManager = activity.supportFragmentManager,
    show: Boolean = false,
    cancelable: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = false,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit = {}
): Job {
    // The block runs only once the activity reaches STARTED, so show and dismiss never happen
    // while it is stopped; the returned Job lets callers cancel a pending request.
    return activity.lifecycleScope.launchWhenStarted {
        // Settings and content are applied before show or dismiss, so a reshown dialog always uses
        // the latest values.
        composeDialog.dismissCallback = onDismiss
        // ComposeDialog.onStart later overwrites isCancelable with canceledOnOutsideTouch. For
        // example, cancelable true with dismissOnClickOutside false leaves the shown dialog not
        // cancelable.
        composeDialog.isCancelable = cancelable
        composeDialog.canceledOnOutsideTouch = dismissOnClickOutside
        composeDialog.dismissOnBackPress = dismissOnBackPress
        // For a dialog that is already added, the new lambda is stored but not recomposed.
        composeDialog.content = content
        when (show) {
            true -> {
                // Guards against adding the same fragment twice when the effect reruns, which
                // would throw.
                if (composeDialog.isAdded) return@launchWhenStarted
                // With a null tag the fragment cannot be looked up by tag later, so the
                // composeDialog reference is the only handle to it.
                composeDialog.show(fragmentManager, null)
            }
            false -> {
                // Only a resumed dialog is dismissed; a request that arrives before it is resumed
                // is dropped.
                if (!composeDialog.isResumed) return@launchWhenStarted
                // Allowing state loss avoids a crash when dismissal lands after the activity state
                // has been saved.
                composeDialog.dismissAllowingStateLoss()
            }
        }
    }
}


/**
 * Bottom-sheet counterpart of BaseDialog, with the same defaults and the same show-keyed effect.
 */
@Composable
fun BaseBottomSheetDialog(
    activity: FragmentActivity = rememberContext() as FragmentActivity,
    show: Boolean = false,
    cancelable: Boolean = true,
    dismissOnClickOutside: Boolean = false,
    dismissOnBackPress: Boolean = false,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    val composeBaseDialog = rememberComposeBaseBottomSheetDialog()

    LaunchedEffect(show) {
        showComposeBottomSheetDialog(
            activity = activity,
            composeDialog = composeBaseDialog,
            show = show,
            cancelable = cancelable,
            dismissOnClickOutside = dismissOnClickOutside,
            dismissOnBackPress = dismissOnBackPress,
            onDismiss = onDismiss,
            content = content
        )
    }
}

/**
 * Its defaults match showComposeDialog's; only the fragment type differs.
 */
fun showComposeBottomSheetDialog(
    activity: FragmentActivity,
    composeDialog: ComposeBottomSheetDialog = ComposeBottomSheetDialog.create(),
    fragmentManager: FragmentManager = activity.supportFragmentManager,
    show: Boolean = false,
    cancelable: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    dismissOnBackPress: Boolean = false,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit = {}
): Job {
    // Same lifecycle gating and checks as showComposeDialog, applied to the bottom sheet.
    return activity.lifecycleScope.launchWhenStarted {
        composeDialog.dismissCallback = onDismiss
        composeDialog.isCancelable = cancelable
        composeDialog.canceledOnOutsideTouch = dismissOnClickOutside
        composeDialog.dismissOnBackPress = dismissOnBackPress
        composeDialog.content = content
        when (show) {
            true -> {
                if (composeDialog.isAdded) return@launchWhenStarted
                composeDialog.show(fragmentManager, null)
            }
            false -> {
                if (!composeDialog.isResumed) return@launchWhenStarted
                composeDialog.dismissAllowingStateLoss()
            }
        }
    }
}

@Composable
private fun rememberComposeBaseDialog(
    key: Any? = Unit,
): ComposeDialog {
    // With the default key Unit the instance is created once per call site. A different key would
    // replace it with a new instance that is not showing.
    return remember(key) {
        ComposeDialog.create()
    }
}


@Composable
private fun rememberComposeBaseBottomSheetDialog(
    key: Any? = Unit
): ComposeBottomSheetDialog {
    // Same single-instance rule as rememberComposeBaseDialog, for the bottom sheet.
    return remember(key) {
        ComposeBottomSheetDialog.create()
    }
}


/**
 * Called only by this file's default activity arguments.
 */
@Composable
private fun rememberContext(): Context {
    val context = LocalContext.current
    // Computed once per composition; a later change to LocalContext is ignored.
    return remember {
        // Hilt wraps fragment contexts; unwrap to reach the hosting context
        if (context is ViewComponentManager.FragmentContextWrapper) {
            // Returns the activity behind Hilt's wrapper, which the default argument then casts to
            // FragmentActivity.
            FragmentComponentManager.findActivity(context)
        } else {
            context
        }
    }
}
