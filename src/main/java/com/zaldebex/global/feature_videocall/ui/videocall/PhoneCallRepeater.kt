/*
 * Runs PhoneCallObserver only while the owner's lifecycle is at least the given state.
 * repeatOnLifecycle cancels the collection below that state and starts a fresh one when the state
 * returns.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class PhoneCallRepeater(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: VideoCallActivity
) {
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            // Each restart builds a new observer and a new collection.
            PhoneCallObserver(activity).invoke(this@repeatOnLifecycle)
        }
    }
}
