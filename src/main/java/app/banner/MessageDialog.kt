/*
 * Extension helpers that configure and show dialog fragments from a fragment or an activity. Each
 * public helper forwards to one of two private launchers with a null tag, passing the fragment's
 * view lifecycle owner or the activity itself as the owner. The launcher starts a coroutine with
 * launchWhenStarted in that owner's lifecycleScope, so copying the settings and callbacks onto the
 * dialog and calling show both wait until the owner is at least STARTED. The returned Job can
 * cancel a show that is still pending.
 */
package app.banner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base2.BaseDialogFragment
import app.base2.SimpleDialogFragment
import kotlinx.coroutines.Job

/**
 * Reads viewLifecycleOwner, so this must be called while the fragment's view exists; outside that
 * window the getter throws IllegalStateException.
 */
fun Fragment.showDialog(
    dialogFragment: SimpleDialogFragment<*, *>,
    fragmentManager: FragmentManager = childFragmentManager,
    cancelable2: Boolean = true,
    resultFlag: Boolean = false,
    dismissListener: ((Any?) -> Unit)? = null,
    result: (Any?) -> Unit = { }, cancel: () -> Unit = { }, onDismiss: () -> Unit = {}
): Job = launchDialog(
    viewLifecycleOwner,
    dialogFragment,
    fragmentManager,
    null,
    cancelable2,
    resultFlag,
    dismissListener,
    result,
    cancel, onDismiss
)

fun Fragment.showDialogForResult(
    dialogFragment: BaseDialogFragment<*, *>,
    fragmentManager: FragmentManager = childFragmentManager,
    cancellableFlag: Boolean = true,
    fullScreen: Boolean = false,
    dismissListener: ((Any?) -> Unit)? = null, result: (Any?) -> Unit = {},
    cancel: () -> Unit = { }, onDismiss: () -> Unit = {}
): Job = launchDialogForResult(
    viewLifecycleOwner,
    dialogFragment,
    fragmentManager,
    null,
    cancellableFlag,
    fullScreen,
    dismissListener,
    result,
    cancel,
    onDismiss
)

/**
 * Here the activity itself is the lifecycle owner, and the dialog goes to supportFragmentManager
 * by default.
 */
fun FragmentActivity.showDialogInActivity(
    dialogFragment: BaseDialogFragment<*, *>,
    fragmentManager: FragmentManager = supportFragmentManager,
    cancellableFlag: Boolean = true,
    fullScreen: Boolean = false,
    dismissListener: ((Any?) -> Unit)? = null, result: (Any?) -> Unit = {},
    cancel: () -> Unit = { }, onDismiss: () -> Unit = {}
): Job = launchDialogForResult(
    this,
    dialogFragment,
    fragmentManager,
    null,
    cancellableFlag,
    fullScreen,
    dismissListener,
    result,
    cancel, onDismiss,
)

private fun launchDialog(
    lifecycleOwner: LifecycleOwner,
    dialogFragment: SimpleDialogFragment<*, *>,
    fragmentManager: FragmentManager,
    tag: String?,
    cancelable2: Boolean,
    resultFlag: Boolean,
    dismissListener: ((Any?) -> Unit)?,
    success: (Any?) -> Unit,
    offline: () -> Unit,
    timeout: () -> Unit
) = lifecycleOwner.lifecycleScope.launchWhenStarted {
    // The caller's cancel and onDismiss lambdas arrive as offline and timeout and are stored as
    // onShowAction and onHideAction.
    with(dialogFragment){
        sheetCancelable = cancelable2
        this.resultFlag = resultFlag
        dismissCallback = dismissListener
        resultCallback = success
        onShowAction = offline
        onHideAction = timeout
    }
    // The tag is always null here, so the dialog cannot later be looked up by tag.
    dialogFragment.show(fragmentManager, tag)
}

private fun launchDialogForResult(
    lifecycleOwner: LifecycleOwner,
    dialogFragment: BaseDialogFragment<*, *>,
    fragmentManager: FragmentManager,
    tag: String?,
    cancellableFlag: Boolean,
    fullScreen: Boolean,
    dismissListener: ((Any?) -> Unit)?, success: (Any?) -> Unit, offline: () -> Unit,
    timeout: () -> Unit
) = lifecycleOwner.lifecycleScope.launchWhenStarted {
    with(dialogFragment){
        cancelableFlag = cancellableFlag
        this.fullScreen = fullScreen
        dismissCallback = dismissListener
        resultCallback = success
        showAction = offline
        dismissAction = timeout
    }

    with(dialogFragment) {
        show(fragmentManager, tag)
    }
}
