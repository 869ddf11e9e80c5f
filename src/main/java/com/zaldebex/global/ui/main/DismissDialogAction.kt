package com.zaldebex.global.ui.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/* Dismisses the activity's dialog and resumes the continuation */
class DismissDialogAction(
    private val activity: MainActivity,
    private val continuation: Continuation<Unit>
) : () -> Unit {
    override fun invoke() {
        // The dialog is dismissed before resuming, so the resumed code runs after the dismiss
        // request.
        activity.socialLinkFragment.dismissAllowingStateLoss()
        // Calling this action twice resumes twice, which throws IllegalStateException.
        continuation.resume(Unit)
    }
}
