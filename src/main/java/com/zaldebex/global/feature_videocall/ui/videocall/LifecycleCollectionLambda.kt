/*
 * Passes the contents of each logout event from the event bus to the call activity, collecting
 * only while the owner's lifecycle is at least the given state.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Collects logout events and forwards them to the activity while the owner is at least in [state].
 */
class LifecycleCollectionLambda(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: VideoCallActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // repeatOnLifecycle cancels this collection when the lifecycle drops below state, restarts
        // it on return, and suspends until the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            LogoutEventFlow(EventFlow(EventBus.eventStateFlow))
                .onEach {
                    activity.onLogout(it.contents)
                }
                .launchIn(this)
        }
    }
}
