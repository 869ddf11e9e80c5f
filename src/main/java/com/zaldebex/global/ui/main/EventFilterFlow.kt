package com.zaldebex.global.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/* Flow that passes upstream values through an EventFilterCollector */
class EventFilterFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    /**
     * A new EventFilterCollector is created for every collect call.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(EventFilterCollector(collector))
    }
}
