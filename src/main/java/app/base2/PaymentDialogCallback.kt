/*
 * Shows a dialog in the given activity; the cast throws ClassCastException unless the dialog is a
 * BaseDialogFragment.
 */
package app.base2

import androidx.fragment.app.DialogFragment
import app.banner.showDialogInActivity

class PaymentDialogCallback(private val activity: ComponentActivityBase) :
    (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        activity.showDialogInActivity(dialog as BaseDialogFragment<*, *>)
    }
}
