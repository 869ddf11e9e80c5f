/*
 * Narrows the shared event bus to snack bar events and collects them in the receiver coroutine
 * scope, so collection lasts only as long as that scope.
 */
package com.zaldebex.global.ui.webview

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * 스넥바 이벤트 처리
 */
internal inline fun CoroutineScope.observeSnackBarEvents(activity: WebViewActivity) {
    // The filter runs before the cast, so the cast cannot fail, and launchIn returns a Job without
    // suspending the caller.
    EventBus.eventStateFlow
        .filter { it is CommonEvent.ShowSnackBar }
        .map { it as CommonEvent.ShowSnackBar }
        .onEach { }
        .launchIn(this)
}
