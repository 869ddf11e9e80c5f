/*
 * Narrows an untyped flow to ScreenState.TextContent by wrapping the collector in
 * LogoutEventCollector, which casts each value and throws on null or mismatch.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import app.core.events.ScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogoutEventFlow(private val upstream: Flow<Any?>) : Flow<ScreenState.TextContent> {
    override suspend fun collect(
        collector: FlowCollector<ScreenState.TextContent>
    ) {
        upstream.collect(LogoutEventCollector(collector))
    }
}
