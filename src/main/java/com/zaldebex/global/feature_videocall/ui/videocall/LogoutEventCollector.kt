package com.zaldebex.global.feature_videocall.ui.videocall

import app.core.events.ScreenState
import kotlinx.coroutines.flow.FlowCollector

class LogoutEventCollector(
    private val collector: FlowCollector<ScreenState.TextContent>
) : FlowCollector<Any?> {
    /**
     * The typed value goes downstream only after the check, so collector never sees null or
     * another type.
     */
    override suspend fun emit(value: Any?) {
        // Null is rejected before the cast; any other event type fails the cast itself.
        collector.emit((value ?: throw NullPointerException(
            "null cannot be cast to non-null type app.core.events.ScreenState.TextContent"
        )) as ScreenState.TextContent)
    }
}
