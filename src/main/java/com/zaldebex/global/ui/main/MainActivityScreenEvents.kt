package com.zaldebex.global.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.core.events.ActivityEvent
import app.core.events.EventBus
import app.core.events.ScreenAction as ScreenChangeEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * EventBus의 이벤트를 수집하며 화면을 업데이트한다.
 */
suspend fun MainActivity.collectScreenEvents(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    // The block starts when owner reaches state, is cancelled when it drops below, and starts
    // again with a fresh collection. The VideoCallMuted branch must stay above VideoCallAction,
    // because when takes the first match and would otherwise send muted events to
    // onVideoCallRequestOpened. The suspension, the video-call actions, the profile and the web page open
    // through MainViewModel.activityEvent (toActivityEvent); the other Units are no job of the main screen.
    owner.repeatOnLifecycle(state) {
        (ScreenActionFlow(ScreenActionFlow(EventBus.instance.eventStateFlow))).onEach { screenEvent ->
            when (screenEvent) {
                is ScreenChangeEvent.Close -> Unit
                is ScreenChangeEvent.OpenUrl -> openHoldPage(ActivityEvent.HoldPage(screenEvent.url))
                is ScreenChangeEvent.ContentMessage -> ContentMessagePoster(screenEvent).post()
                is ScreenChangeEvent.MemberSuspension -> Unit
                is ScreenChangeEvent.VideoCallAction.VideoCallMuted -> Unit
                is ScreenChangeEvent.VideoCallAction -> Unit
                is ScreenChangeEvent.TypeAction -> Unit
                is ScreenChangeEvent.Reload -> logout()
                is ScreenChangeEvent.ProfileSwipe -> Unit
                is ScreenChangeEvent.Back -> Unit
                is ScreenChangeEvent.BadgeUpdate -> Unit
                is ScreenChangeEvent.WebPageScreen -> Unit
                is ScreenChangeEvent.StateChange -> onStateChange(screenEvent)
            }
        }.launchIn(this)
    }
}
