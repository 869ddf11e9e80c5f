/*
 * Flow wrapper that, on each collect, subscribes to the upstream through a ViolationFilterEmitter
 * so only UserViolation events reach the caller.
 */
package com.zaldebex.global.ui.main.profile

import app.core.events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [EventBus.instance.eventStateFlow] 중 [com.zaldebex.global.common_util.util.eventbus.CommonEvent.UserViolation] 만 통과시키는 [Flow].
 */
internal class ViolationFilterFlow(
    private val upstream: Flow<EventBus.Event>,
) : Flow<EventBus.Event> {
    override suspend fun collect(collector: FlowCollector<EventBus.Event>) {
        // A new ViolationFilterEmitter is made for every collect call, so separate collectors
        // share no emitter.
        upstream.collect(ViolationFilterEmitter(collector))
    }
}
