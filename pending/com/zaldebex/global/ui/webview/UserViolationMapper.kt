/*
 * Collector adapter that narrows each incoming event to UserViolation before passing it on.
 */
package com.zaldebex.global.ui.webview

import eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

class UserViolationMapper(
    private val collector: FlowCollector<CommonEvent.UserViolation>
) : FlowCollector<EventBus.Event> {
    override suspend fun emit(value: EventBus.Event) {
        // The cast throws ClassCastException for any other event type, so the upstream must
        // already be filtered to UserViolation events.
        collector.emit(value as CommonEvent.UserViolation)
    }
}
