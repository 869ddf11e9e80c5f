/*
 * Wraps a bus flow so that each collect runs through HeadUpEventFilter, letting only
 * ShowInvalidProfileHeadUp events reach the collector.
 */
package com.zaldebex.global.ui.main

import app.core.events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeadUpEventFlow(private val upstream: Flow<EventBus.Event>): Flow<EventBus.Event> {
    override suspend fun collect(collector: FlowCollector<EventBus.Event>) {
        upstream.collect(HeadUpEventFilter(collector))
    }
}
