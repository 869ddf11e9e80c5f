/*
 * Collector adapter that narrows each incoming event to ShowInvalidProfileHeadUp before passing it
 * on.
 */
package com.zaldebex.global.ui.webview

import eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

class InvalidProfileMapper(
    private val collector: FlowCollector<CommonEvent.ShowInvalidProfileHeadUp>
) : FlowCollector<EventBus.Event> {
    override suspend fun emit(value: EventBus.Event) {
        // The cast throws ClassCastException for any other event type, so the upstream must
        // already be filtered to head-up events.
        collector.emit(value as CommonEvent.ShowInvalidProfileHeadUp)
    }
}
