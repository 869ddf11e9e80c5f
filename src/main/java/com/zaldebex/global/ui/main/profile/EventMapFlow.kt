/*
 * Flow that narrows an upstream of EventBus events to UserViolation: each collect subscribes to
 * the upstream with an EventMapEmitter wrapping the caller's collector.
 */
package com.zaldebex.global.ui.main.profile

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 위 [ViolationFilterFlow] 결과를 [CommonEvent.UserViolation] 로 캐스팅하는 [Flow].
 */
internal class EventMapFlow(
    private val upstream: Flow<EventBus.Event>,
) : Flow<CommonEvent.UserViolation> {
    /**
     * Nothing is buffered here; each upstream emit suspends until the downstream collector
     * returns.
     */
    override suspend fun collect(collector: FlowCollector<CommonEvent.UserViolation>) {
        upstream.collect(EventMapEmitter(collector))
    }
}
