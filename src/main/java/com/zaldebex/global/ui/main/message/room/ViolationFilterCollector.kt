/*
 * Drops every bus event that is not a user violation and forwards the rest unchanged.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

internal class ViolationFilterCollector(
    private val collector: FlowCollector<EventBus.Event>
) : FlowCollector<EventBus.Event> {
    override suspend fun emit(value: EventBus.Event) {
        // Skipped events are never emitted, so downstream sees only violations, which the cast in
        // UserViolationCollector relies on.
        if (value is CommonEvent.UserViolation) {
            collector.emit(value)
        }
    }
}
