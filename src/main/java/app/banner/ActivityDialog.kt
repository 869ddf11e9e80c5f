package app.banner

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.base2.BaseDialogFragment
import kotlinx.coroutines.Job

/**
 * The main screen's form of [showDialogInActivity]: [onResult] gets the dialog's result as a
 * Bundle (empty when it set none), [onClose] what it was dismissed with.
 */
fun FragmentActivity.showDialog(
    dialogFragment: BaseDialogFragment<*, *>,
    cancelable: Boolean = true,
    isFullScreen: Boolean = false,
    onResult: (Bundle) -> Unit = {},
    onDismiss: () -> Unit = {},
    onClose: (Any?) -> Unit = {}
): Job = showDialogInActivity(
    dialogFragment,
    cancellableFlag = cancelable,
    fullScreen = isFullScreen,
    dismissListener = onClose,
    result = { onResult(it as? Bundle ?: Bundle()) },
    onDismiss = onDismiss
)
