package com.zaldebex.global.ui.main

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/* Refreshes the home fragment, if present, and resumes the continuation */
class ReleaseDialogAction(
    private val activity: MainActivity,
    private val continuation: Continuation<Unit>
) : () -> Unit {
    override fun invoke() {
        // A missing home fragment skips the refresh, but the continuation still resumes.
        if (activity.homeFragment != null) {
            activity.homeFragment!!.refreshHomeData()
        }
        continuation.resume(Unit)
    }
}
