/*
 * Collects event-bus events while the owner is at least in the given state and hands each
 * user-violation event to a new UserViolationHandler built for the activity.
 */
package com.zaldebex.global.ui.webview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.core.events.EventBus
import eventbus.CommonEvent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

suspend fun RepeatOnLifecycleLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: WebViewActivity
) {
    owner.repeatOnLifecycle(state) {
        val events = EventBus.instance.eventStateFlow
        // The cast in map cannot fail because filter has already dropped every other event type.
        events.filter { it is CommonEvent.UserViolation }
            .map { it as CommonEvent.UserViolation }
            .onEach { UserViolationHandler(activity).handleViolation(it) }
            .launchIn(this)
    }
}
