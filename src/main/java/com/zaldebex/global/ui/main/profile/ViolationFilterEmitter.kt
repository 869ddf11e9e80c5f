/*
 * Collector that forwards only CommonEvent.UserViolation events downstream and silently drops
 * every other EventBus.Event, leaving the type as EventBus.Event for EventMapEmitter to narrow.
 */
package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

/** [ViolationFilterFlow] 가 만드는 [FlowCollector] — UserViolation 이벤트만 downstream 으로 위임. */
internal class ViolationFilterEmitter(
    private val downstream: FlowCollector<EventBus.Event>,
) : FlowCollector<EventBus.Event> {
    override suspend fun emit(value: EventBus.Event) {
        // Non-matching events return without emitting, so downstream sees gaps but never other
        // event types.
        if (value is CommonEvent.UserViolation) downstream.emit(value)
    }
}
