/*
 * Cold flow that passes on only the invalid-profile head-up events from upstream, by collecting
 * upstream through an InvalidProfileFilter wrapped around the downstream collector.
 */
package com.zaldebex.global.ui.webview

import app.core.events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredProfileEventFlow(
    private val upstream: Flow<EventBus.Event>
) : Flow<EventBus.Event> {
    override suspend fun collect(collector: FlowCollector<EventBus.Event>) {
        upstream.collect(InvalidProfileFilter(collector))
    }
}
