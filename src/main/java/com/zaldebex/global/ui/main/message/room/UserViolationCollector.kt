/*
 * Narrows each bus event to a user-violation event and forwards it downstream.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

internal class UserViolationCollector(
    private val collector: FlowCollector<CommonEvent.UserViolation>
) : FlowCollector<EventBus.Event> {
    override suspend fun emit(value: EventBus.Event) {
        // The cast throws ClassCastException for any other event, so upstream must already be
        // filtered, as ViolationFilterFlow is in ViolationCollectScope.
        collector.emit(value as CommonEvent.UserViolation)
    }
}
