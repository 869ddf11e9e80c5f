/*
 * Launches in the receiver scope a collection of the event bus that keeps only invalid-profile
 * head-up events and shows the activity's head-up for each, until the scope is cancelled.
 */
package com.zaldebex.global.ui.main

import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 이벤트 핸들러용 공통 메서드
 */
fun CoroutineScope.HeadUpCollectingCoroutine(activity: MainActivity) {
    val sharedFlow = EventBus.eventStateFlow
    val eventCollector = HeadUpEventCollector(activity)

    HeadUpEventFlowMapper(HeadUpEventFlow(sharedFlow))
        .onEach { eventCollector.handleEvent(it) }
        .launchIn(this)
}
