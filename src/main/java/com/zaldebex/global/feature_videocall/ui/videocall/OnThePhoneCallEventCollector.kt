/*
 * Casts every incoming value to UiEvent.OnThePhoneCall and forwards it. It expects an upstream
 * that is already filtered, such as OnThePhoneCallFlow.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import app.core.events.UiEvent
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class OnThePhoneCallEventCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value throws NullPointerException and any other type throws ClassCastException,
        // and either one ends the collection.
        val event = (value
                ?: throw NullPointerException(
                    "null cannot be cast to non-null type com.zaldebex.global.common_util.util.eventbus.CommonEvent.OnThePhoneCall"
                )) as UiEvent.OnThePhoneCall
        collector.emit(event)
    }
}
