/*
 * Runs the user-violation collection only while the owner's lifecycle is at least the given state.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: MessageRoomActivity
) {
    suspend operator fun invoke() {
        // Restarts the block whenever the state is reached and cancels it when the lifecycle drops
        // below.
        owner.repeatOnLifecycle(state) {
            ViolationCollectScope(activity)(this)
        }
    }
}
