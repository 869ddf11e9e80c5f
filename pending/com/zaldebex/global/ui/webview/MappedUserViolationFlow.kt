/*
 * Cold flow that re-types each upstream event as UserViolation through UserViolationMapper, so any
 * other event type that reaches it throws during collection.
 */
package com.zaldebex.global.ui.webview

import eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedUserViolationFlow(
    private val upstream: Flow<EventBus.Event>
) : Flow<CommonEvent.UserViolation> {
    override suspend fun collect(collector: FlowCollector<CommonEvent.UserViolation>) {
        upstream.collect(UserViolationMapper(collector))
    }
}
