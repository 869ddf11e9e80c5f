/*
 * Passes each collected value to downstream one by one, in order, narrowed to the ScreenAction
 * type and otherwise unchanged.
 */
package com.zaldebex.global.ui.main

import app.core.events.ScreenAction as ScreenChangeEvent
import kotlinx.coroutines.flow.FlowCollector

// 받은 이벤트를 ScreenChangeEvent로 캐스팅해 하류로 넘긴다. null이면 NPE가 난다.
class ScreenActionCollector(val downstream: FlowCollector<Any?>)  : FlowCollector<Any?> {

    /**
     * Any value that is not a ScreenChangeEvent throws ClassCastException here, which ends the
     * whole collection.
     */
    override suspend fun emit(value: Any?) {
        downstream.emit(value as ScreenChangeEvent)
    }
}
