package com.zaldebex.global.ui.main

import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

/* Collector that casts each upstream value to an event and emits it downstream */
class ForwardingCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {
    /**
     * A value that is not an EventBus.Event fails here with a ClassCastException.
     */
    override suspend fun emit(value: Any) {
        downstream.emit(value as EventBus.Event)
    }
}
