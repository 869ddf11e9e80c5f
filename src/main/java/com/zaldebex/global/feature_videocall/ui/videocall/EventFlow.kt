/*
 * Passes on from the upstream event flow only the values that are ScreenState.TextContent.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import app.core.events.EventBus
import app.core.events.ScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow to get only ScreenState.TextContent Object
 * */
internal class EventFlow(private val upstream: Flow<EventBus.Event?>) : Flow<EventBus.Event?> {
    override suspend fun collect(collector: FlowCollector<EventBus.Event?>) {
        // Null events and every other event type are dropped without being emitted.
        upstream.collect { value ->
            if (value is ScreenState.TextContent) collector.emit(value)
        }
    }
}
