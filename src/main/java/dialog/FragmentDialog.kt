package dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.banner.showDialogInActivity
import app.base2.BaseDialogFragment

/** Shows [fragment] from this activity; [onResult] gets the Bundle it set as its result when it closes. */
fun FragmentActivity.showFragmentDialog(fragment: BaseDialogFragment<*, Bundle>, cancelable: Boolean = true, onResult: (Bundle?) -> Unit) =
    showDialogInActivity(dialogFragment = fragment, cancellableFlag = cancelable, dismissListener = { onResult(it as Bundle?) })
