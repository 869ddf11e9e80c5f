/*
 * Collector decorator that forwards ShowInvalidProfileHeadUp events to the wrapped collector.
 */
package com.zaldebex.global.ui.webview

import eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

class InvalidProfileFilter(
    private val collector: FlowCollector<EventBus.Event>
) : FlowCollector<EventBus.Event> {
    override suspend fun emit(value: EventBus.Event) {
        // Every other event type is dropped here, and nothing is emitted for it.
        if (value is CommonEvent.ShowInvalidProfileHeadUp) {
            collector.emit(value)
        }
    }
}
