/*
 * Casts each bus event to CommonEvent and forwards it; any other type throws ClassCastException,
 * so filtering must happen upstream.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

class CommonEventMapper(private val collector: FlowCollector<CommonEvent>): FlowCollector<EventBus.Event> {
    override suspend fun emit(value: EventBus.Event) {
        collector.emit(value as CommonEvent)
    }
}
