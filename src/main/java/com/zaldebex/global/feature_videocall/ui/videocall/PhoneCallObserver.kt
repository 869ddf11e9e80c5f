/*
 * Subscribes to the shared EventBus state flow in the given scope, narrows it to phone-call events
 * and hangs up the video call when a phone call goes off-hook.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PhoneCallObserver(
    private val activity: VideoCallActivity
) {
    operator fun invoke(scope: CoroutineScope) {
        val eventFlow = EventBus.instance.eventStateFlow
        // The filter is the inner stage, so the cast stage and the handler only ever see
        // UiEvent.OnThePhoneCall values.
        val mapped = OnThePhoneCallEventFlow(OnThePhoneCallFlow(eventFlow))
        mapped
            .onEach(PhoneHangupHandler(activity))
            .launchIn(scope)
    }
}
