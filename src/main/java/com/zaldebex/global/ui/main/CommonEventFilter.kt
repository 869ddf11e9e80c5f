/*
 * Wraps a collector so that only CommonEvent values are forwarded downstream and every other bus
 * event is dropped; CommonEventFlow installs it on each collect.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * event 공통 처리용 필터
 */
class CommonEventFilter(private val collector: FlowCollector<EventBus.Event>): FlowCollector<EventBus.Event> {
    override suspend fun emit(value: EventBus.Event) {
        if (value is CommonEvent) {
            collector.emit(value)
        }
    }
}
