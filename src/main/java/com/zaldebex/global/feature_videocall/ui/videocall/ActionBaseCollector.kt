/*
 * Passes only CommonEvent.ActionBase values on to a wrapped collector and quietly drops every
 * other value, null included.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class ActionBaseCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not CommonEvent.ActionBase, null included, is skipped without an
        // error.
        if (value is CommonEvent.ActionBase) {
            collector.emit(value)
        }
    }
}
