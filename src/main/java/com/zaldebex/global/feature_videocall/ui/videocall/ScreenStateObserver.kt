/*
 * Listens to the shared EventBus state flow and hangs up the video call on screen state-change or
 * reload actions. It collects in the scope passed to invoke.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ScreenStateObserver(
    private val activity: VideoCallActivity
) {
    operator fun invoke(scope: CoroutineScope) {
        val eventFlow = EventBus.instance.eventStateFlow
        // Values go through ForwardingCollector first, then the ScreenAction cast, then the
        // handler.
        val mapped = ScreenActionFlow(ForwardingEventFlow(eventFlow))
        mapped
            .onEach(ReloadOnStateChange(activity))
            .launchIn(scope)
    }
}
