/*
 * Keeps ScreenStateObserver running only while the owner is at least in the given lifecycle state.
 * repeatOnLifecycle cancels the collection when the state drops below it and restarts it when the
 * state returns.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ScreenStateRepeater(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: VideoCallActivity
) {
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            // Each restart creates a new observer and a new collection.
            ScreenStateObserver(activity).invoke(this@repeatOnLifecycle)
        }
    }
}
