/*
 * While the owner's lifecycle is at least the given state, takes UserViolation events from the
 * shared event bus flow and hands each one to the video call activity for display. Collection is
 * cancelled and restarted as the lifecycle leaves and re-enters that state.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class UserViolationLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: VideoCallActivity
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            // The filter lets only UserViolation values through, so the cast in map cannot fail.
            val v = EventBus.eventStateFlow
                .filter { it is CommonEvent.UserViolation }
                .map { it as CommonEvent.UserViolation }
            v.onEach { comments ->
                activity.showUserViolation(comments)
            }.launchIn(this)
        }
    }
}
