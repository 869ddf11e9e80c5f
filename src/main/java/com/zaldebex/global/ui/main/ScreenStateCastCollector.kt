package com.zaldebex.global.ui.main

import app.core.events.ScreenState
import kotlinx.coroutines.flow.FlowCollector

// 받은 이벤트를 DialogEvent로 캐스팅해 하류로 넘긴다. null이면 NPE가 난다.
class ScreenStateCastCollector(val downstream: FlowCollector<Any?>)  : FlowCollector<Any?> {

    /**
     * This is safe only behind ScreenStateFlow. Other upstreams can throw ClassCastException here.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(value as ScreenState)
    }
}
