package com.zaldebex.global.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.core.events.ScreenState
import app.core.events.EventBus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * EventBus의 이벤트를 수집하며 화면을 업데이트한다.
 */
suspend fun MainActivity.collectScreenStates(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    // The filter must sit inside the cast. Reversing them would throw on the first event that is
    // not a ScreenState and stop collection until the next restart.
    owner.repeatOnLifecycle(state) {
        (ScreenStateCastFlow(ScreenStateFlow(EventBus.instance.eventStateFlow)))
            .onEach { screenState ->
                when (screenState) {
                    is ScreenState.PhotoPreview -> Unit
                    is ScreenState.MemberProfile -> Unit
                    is ScreenState.TextContent -> showLogoutMessage(screenState.contents)
                    is ScreenState.MemberWarning -> showUserWarnDialog(screenState, screenState.payload ?: {})
                    is ScreenState.PullRefreshState -> Unit
                    is ScreenState.TextPopup -> showTextPopup(screenState)
                }
            }.launchIn(this)
    }
}
