/*
 * Filter collector that passes ScreenState values downstream in arrival order and drops everything
 * else without error.
 */
package com.zaldebex.global.ui.main

import app.core.events.ScreenState
import kotlinx.coroutines.flow.FlowCollector

// DialogEvent만 하류로 넘기고 나머지 이벤트는 버린다.
class ScreenStateCollector(val downstream: FlowCollector<Any?>)  : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null matches no is-check and lands in else, so a cast collector placed after this never
        // receives null.
        when (value) {
            is ScreenState -> downstream.emit(value)
            else -> Unit
        }
    }
}
