/*
 * Cold flow that re-types each upstream event as ShowInvalidProfileHeadUp through
 * InvalidProfileMapper, so any other event type that reaches it throws during collection.
 */
package com.zaldebex.global.ui.webview

import eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedProfileEventFlow(
    private val upstream: Flow<EventBus.Event>
) : Flow<CommonEvent.ShowInvalidProfileHeadUp> {
    override suspend fun collect(collector: FlowCollector<CommonEvent.ShowInvalidProfileHeadUp>) {
        upstream.collect(InvalidProfileMapper(collector))
    }
}
