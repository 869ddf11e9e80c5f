package com.zaldebex.global.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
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
    // onVideoCallRequestOpened.
    owner.repeatOnLifecycle(state) {
        (ScreenActionFlow(ScreenActionFlow(EventBus.instance.eventStateFlow))).onEach { screenEvent ->
            when (screenEvent) {
                is ScreenChangeEvent.Close -> onCameraAuthRequested(screenEvent)
                is ScreenChangeEvent.OpenUrl -> onPaymentResult(screenEvent)
                is ScreenChangeEvent.ContentMessage -> onMessageListRequested(screenEvent)
                is ScreenChangeEvent.MemberSuspension -> onUserStopRequested(screenEvent)
                is ScreenChangeEvent.VideoCallAction.VideoCallMuted -> onVideoCallSessionRequested(screenEvent)
                is ScreenChangeEvent.VideoCallAction -> onVideoCallRequestOpened(screenEvent)
                is ScreenChangeEvent.TypeAction -> onHistoryRequested(screenEvent)
                is ScreenChangeEvent.Reload -> handleLogoutRequest()
                is ScreenChangeEvent.ProfileSwipe -> onProfileOpenRequested(screenEvent)
                is ScreenChangeEvent.Back -> onFullScreenRequested(screenEvent)
                is ScreenChangeEvent.BadgeUpdate -> onMessageSendRequested(screenEvent)
                is ScreenChangeEvent.WebPageScreen -> onWebViewRequested(screenEvent)
                is ScreenChangeEvent.StateChange -> onProfileRequested(screenEvent)
            }
        }.launchIn(this)
    }
}
