package com.zaldebex.global.ui.main.message.room

import app.core.events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the user-violation events of the source.
internal class ViolationFilterFlow(
    private val source: Flow<EventBus.Event>
) : Flow<EventBus.Event> {
    override suspend fun collect(collector: FlowCollector<EventBus.Event>) {
        // Each collection of this flow collects the source anew, wrapping the downstream collector
        // in the filter.
        source.collect(ViolationFilterCollector(collector))
    }
}
