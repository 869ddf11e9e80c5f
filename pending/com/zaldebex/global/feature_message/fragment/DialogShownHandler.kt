/*
 * Shows the received dialog from the host fragment, with a DialogConfirmAction as its confirm
 * callback.
 */
package com.zaldebex.global.feature_message.fragment

import androidx.fragment.app.DialogFragment
import app.banner.showDialogFragment
import app.base.SimpleDialogFragment

internal class DialogShownHandler(host: MessageFragment) : (DialogFragment) -> Unit {
    private val fragment = host

    override fun invoke(p1: DialogFragment) {
        // The cast throws ClassCastException for any dialog that is not a SimpleDialogFragment.
        fragment.showDialogFragment(
            dialog = p1 as SimpleDialogFragment,
            onConfirm = DialogConfirmAction(fragment)
        )
    }
}
