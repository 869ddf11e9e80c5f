package app.banner

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base2.BaseDialogFragment
import app.base2.SimpleDialogFragment
import kotlinx.coroutines.Job

/**
 * A request dialog in the form the profile screen calls it: its result bundle goes to onPositive,
 * a cancel (or a dismiss with nothing chosen) to cancelConsumer.
 */
fun Fragment.showDialog(
    request: BaseDialogFragment<*, *>,
    isCancelable: Boolean = true,
    onPositive: (Bundle) -> Unit = {},
    cancelConsumer: (Bundle) -> Unit = {}
): Job = showDialogForResult(
    request,
    cancellableFlag = isCancelable,
    result = { onPositive(it as? Bundle ?: Bundle()) },
    cancel = { cancelConsumer(Bundle()) }
)

/** The same for a bottom-sheet request (an ad or purchase sheet). */
fun Fragment.showDialog(
    request: SimpleDialogFragment<*, *>,
    isCancelable: Boolean = true,
    onPositive: (Bundle) -> Unit = {},
    cancelConsumer: (Bundle) -> Unit = {}
): Job = showDialog(
    request,
    cancelable2 = isCancelable,
    result = { onPositive(it as? Bundle ?: Bundle()) },
    cancel = { cancelConsumer(Bundle()) }
)
