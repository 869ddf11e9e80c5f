/*
 * Lifecycle-gated collection of a view's throttled clicks.
 */
package app.util2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle

/**
 * Hands the view's throttled clicks to action while owner is at least STARTED.
 */
object ThrottledClicks {
    suspend fun collect(owner: LifecycleOwner, view: View, delayMs: Long, action: (View) -> Unit) {
        // flowWithLifecycle stops the upstream below STARTED and restarts it on return; collect
        // suspends until the caller's coroutine ends.
        view.clicksThrottled(delayMs).flowWithLifecycle(owner.lifecycle).collect { action(it) }
    }
}
