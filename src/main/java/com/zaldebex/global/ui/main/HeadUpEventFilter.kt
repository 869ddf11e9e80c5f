/*
 * Forwards only ShowInvalidProfileHeadUp events to the wrapped collector and drops all others;
 * HeadUpEventFlow installs it on each collect.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

class HeadUpEventFilter(private val collector: FlowCollector<EventBus.Event>): FlowCollector<EventBus.Event> {
    override suspend fun emit(value: EventBus.Event) {
        if (value is CommonEvent.ShowInvalidProfileHeadUp) {
            collector.emit(value)
        }
    }
}
