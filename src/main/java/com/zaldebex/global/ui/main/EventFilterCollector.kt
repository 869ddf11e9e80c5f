package com.zaldebex.global.ui.main

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import kotlinx.coroutines.flow.FlowCollector

/* Casts each value to a server change event and emits it downstream */
class EventFilterCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any other event type throws ClassCastException and ends this collection.
        val event = value as CommonEvent.ShowServerChangeFragment
        downstream.emit(event)
    }
}
