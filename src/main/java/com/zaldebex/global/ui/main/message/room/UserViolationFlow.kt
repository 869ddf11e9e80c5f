/*
 * Presents a flow of bus events as a flow of user-violation events by wrapping each downstream
 * collector.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserViolationFlow(
    private val source: Flow<EventBus.Event>
) : Flow<CommonEvent.UserViolation> {
    override suspend fun collect(collector: FlowCollector<CommonEvent.UserViolation>) {
        // Each collect call collects source anew through its own UserViolationCollector; nothing
        // is buffered here.
        source.collect(UserViolationCollector(collector))
    }
}
