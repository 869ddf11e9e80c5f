package com.zaldebex.global.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.core.events.ActivityEvent
import app.core.events.EventBus
import app.core.events.ScreenAction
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
                is ScreenAction.Close -> Unit
                is ScreenAction.OpenUrl -> openHoldPage(ActivityEvent.HoldPage(screenEvent.url))
                is ScreenAction.ContentMessage -> ContentMessagePoster(screenEvent).post()
                is ScreenAction.MemberSuspension -> Unit
                is ScreenAction.VideoCallAction.VideoCallMuted -> Unit
                is ScreenAction.VideoCallAction -> Unit
                is ScreenAction.TypeAction -> Unit
                is ScreenAction.Reload -> logout()
                is ScreenAction.ProfileSwipe -> Unit
                is ScreenAction.Back -> Unit
                is ScreenAction.BadgeUpdate -> Unit
                is ScreenAction.WebPageScreen -> Unit
                is ScreenAction.StateChange -> onStateChange(screenEvent)
            }
        }.launchIn(this)
    }
}
