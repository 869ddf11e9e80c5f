/*
 * Reloads the web view when the event bus emits a state-change or reload screen action, but only
 * while the owner's lifecycle is at least the given state. repeatOnLifecycle starts a fresh
 * collection each time that state is reached and cancels it when the state is left, so this call
 * suspends until the owner is destroyed.
 */
package com.zaldebex.global.ui.webview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.core.events.EventBus
import app.core.events.ScreenAction
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * 화면 이벤트 감지 처리
 */
internal suspend inline fun LifecycleOwner.observeScreenEvents(
    state: Lifecycle.State,
    activity: WebViewActivity
) {
    repeatOnLifecycle(state) {
        EventBus.eventStateFlow
            .filter { it is ScreenAction }
            .map { it as ScreenAction }
            .onEach {
                // 화면 갱신이 필요한 경우
                when (it) {
                    is ScreenAction.StateChange,
                    is ScreenAction.Reload -> {
                        if(!activity.isServerError) activity.binding.webView.reload()    // 서버오류가 발생 해당 로직은 실행하지 않는다.
                    }

                    else -> {}
                }
            }
            .launchIn(this)
    }
}
