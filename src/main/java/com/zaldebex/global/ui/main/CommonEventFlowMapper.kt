/*
 * Retypes an event flow as a Flow of CommonEvent by casting each value in CommonEventMapper; the
 * upstream must already hold only CommonEvent values, as CommonEventFlow does.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommonEventFlowMapper(private val upstream: Flow<EventBus.Event>): Flow<CommonEvent> {
    override suspend fun collect(collector: FlowCollector<CommonEvent>) {
        upstream.collect(CommonEventMapper(collector))
    }
}
