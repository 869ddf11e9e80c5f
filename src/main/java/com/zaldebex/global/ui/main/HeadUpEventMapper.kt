/*
 * Casts each bus event to ShowInvalidProfileHeadUp and forwards it; any other event type throws
 * ClassCastException, so filtering must happen first.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

class HeadUpEventMapper(private val collector: FlowCollector<CommonEvent.ShowInvalidProfileHeadUp>): FlowCollector<EventBus.Event> {
    override suspend fun emit(value: EventBus.Event) {
        collector.emit(value as CommonEvent.ShowInvalidProfileHeadUp)
    }
}
