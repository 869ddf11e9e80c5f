package com.zaldebex.global.feature_videocall.ui.videocall

import eventbus.DialogEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapts an untyped upstream into logout events; each collect subscribes to upstream afresh.
 */
class LogoutEventFlow(private val upstream: Flow<Any?>) : Flow<DialogEvent.UserLogout> {
    override suspend fun collect(
        collector: FlowCollector<DialogEvent.UserLogout>
    ) {
        // Every upstream value is routed through LogoutEventCollector before reaching collector.
        upstream.collect(LogoutEventCollector(collector))
    }
}
