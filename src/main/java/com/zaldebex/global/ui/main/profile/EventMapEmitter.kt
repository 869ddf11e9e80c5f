/*
 * Collector that casts each incoming EventBus.Event to CommonEvent.UserViolation and forwards it
 * downstream, relying on ViolationFilterEmitter upstream to have dropped every other type.
 */
package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

/** [EventMapFlow] 가 만드는 [FlowCollector] — 캐스팅 후 downstream 으로 위임. */
internal class EventMapEmitter(
    private val downstream: FlowCollector<CommonEvent.UserViolation>,
) : FlowCollector<EventBus.Event> {
    override suspend fun emit(value: EventBus.Event) {
        // An event of any other type reaching this line would throw ClassCastException.
        downstream.emit(value as CommonEvent.UserViolation)
    }
}
