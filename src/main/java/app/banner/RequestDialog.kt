package app.banner

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base2.BaseDialogFragment
import app.base2.SimpleDialogFragment
import app.dialog2.DialogBuilder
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

/** A two-button [DialogBuilder]: its first button runs onFirstButton, its second onSecondButton. */
fun Fragment.showDialog(
    builder: DialogBuilder,
    onFirstButton: () -> Unit = {},
    onSecondButton: () -> Unit = {}
): Job = showDialogForResult(builder, result = { onFirstButton() }, cancel = { onSecondButton() })

/** A dialog whose result is handed to onResult, null when it is not of the dialog's type. */
@Suppress("UNCHECKED_CAST")
fun <R> Fragment.showDialog(dialog: BaseDialogFragment<*, R>, onResult: (R?) -> Unit): Job =
    showDialogForResult(dialog, result = { onResult(it as? R) })
