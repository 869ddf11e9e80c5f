/*
 * While the owner's lifecycle is at least the given state, collects head-up events from the shared
 * event bus and makes the video call activity show its invalid-profile head-up. Collection starts
 * each time that state is reached and is cancelled when the lifecycle drops below it.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import com.zaldebex.global.ui.main.HeadUpEventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ProfileHeadUpLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: VideoCallActivity
) {
    suspend fun collect() {
        // repeatOnLifecycle suspends until the owner is destroyed, so the caller must launch
        // collect in its own coroutine.
        owner.repeatOnLifecycle(state) {
            val baseFlow = HeadUpEventFlow(EventBus.eventStateFlow)

            val profileHeadUpFlow = object : Flow<CommonEvent.ShowInvalidProfileHeadUp> {
                override suspend fun collect(collector: FlowCollector<CommonEvent.ShowInvalidProfileHeadUp>) {
                    baseFlow.collect { value ->
                        collector.emit(value as CommonEvent.ShowInvalidProfileHeadUp)
                    }
                }
            }

            profileHeadUpFlow
                .onEach { event ->
                    activity.showInvalidProfileHeadUp()
                }
                .launchIn(this)
        }
    }
}
