/*
 * Retypes an event flow to ShowInvalidProfileHeadUp by casting each value in HeadUpEventMapper;
 * the upstream, such as HeadUpEventFlow, must already be filtered to that type.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeadUpEventFlowMapper(private val upstream: Flow<EventBus.Event>): Flow<CommonEvent.ShowInvalidProfileHeadUp> {
    override suspend fun collect(collector: FlowCollector<CommonEvent.ShowInvalidProfileHeadUp>) {
        upstream.collect(HeadUpEventMapper(collector))
    }
}
