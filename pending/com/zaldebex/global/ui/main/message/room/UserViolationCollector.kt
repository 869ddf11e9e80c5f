package com.zaldebex.global.ui.main.message.room

import eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows events to user violations. It must only sit behind a violation filter, since any other
 * event type throws ClassCastException.
 */
internal class UserViolationCollector(
    private val collector: FlowCollector<CommonEvent.UserViolation>
) : FlowCollector<EventBus.UiEvent> {
    override suspend fun emit(value: EventBus.UiEvent) {
        collector.emit(value as CommonEvent.UserViolation)
    }
}
