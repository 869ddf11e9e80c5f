/*
 * Launches in the receiver scope a collection of the event bus that passes each CommonEvent to
 * CommonEventCollector; RepeatOnLifecycleCoroutine runs it on each lifecycle entry.
 */
package com.zaldebex.global.ui.main

import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 이벤트 핸들러용 공통 메서드
 */
fun CoroutineScope.CommonEventCollectingCoroutine(activity: MainActivity) {
    val sharedFlow = EventBus.eventStateFlow
    val eventCollector = CommonEventCollector(activity)

    // CommonEventFlow filters before CommonEventFlowMapper casts, so the cast only ever sees
    // CommonEvent values.
    CommonEventFlowMapper(CommonEventFlow(sharedFlow))
        .onEach { eventCollector.handleEvent(it) }
        .launchIn(this)
}
