/*
 * Wraps a bus flow so that each collect runs through CommonEventFilter, and collectors then
 * receive only CommonEvent values.
 */
package com.zaldebex.global.ui.main

import app.core.events.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * event 공통 처리용 flow
 */
class CommonEventFlow(private val upstream: Flow<EventBus.Event>): Flow<EventBus.Event> {
    override suspend fun collect(collector: FlowCollector<EventBus.Event>) {
        upstream.collect(CommonEventFilter(collector))
    }
}
