package com.zaldebex.global.feature_videocall.ui.videocall

import app.core.events.UiEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only ActionBase values; null and other types are dropped.
 */
@Suppress("UNCHECKED_CAST")
internal class ActionBaseCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is UiEvent.ActionBase) {
            collector.emit(value)
        }
    }
}
