/*
 * Passes only UiEvent.OnThePhoneCall values on to the wrapped collector and silently drops every
 * other value, null included.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import app.core.events.UiEvent
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class OnThePhoneCallCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is UiEvent.OnThePhoneCall) {
            collector.emit(value)
        }
    }
}
