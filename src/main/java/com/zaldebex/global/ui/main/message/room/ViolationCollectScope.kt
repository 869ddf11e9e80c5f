/*
 * Subscribes the activity to user-violation events from the event bus.
 */
package com.zaldebex.global.ui.main.message.room

import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ViolationCollectScope(
    private val activity: MessageRoomActivity
) {
    operator fun invoke(scope: CoroutineScope) {
        // Events pass the filter, then the cast, then reach ViolationHandler. launchIn returns at
        // once, and the collection lasts until scope is cancelled.
        EventBus.eventStateFlow
            .let(::ViolationFilterFlow)
            .let(::UserViolationFlow)
            .onEach(ViolationHandler(activity)::invoke)
            .launchIn(scope)
    }
}
