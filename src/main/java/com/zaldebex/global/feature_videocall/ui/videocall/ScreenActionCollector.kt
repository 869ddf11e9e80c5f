/*
 * Casts each incoming value to ScreenAction and forwards it to the wrapped collector.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import app.core.events.ScreenAction
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class ScreenActionCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value throws NullPointerException and any value that is not a ScreenAction throws
        // ClassCastException, which ends the collection with that exception.
        val event =
            (value ?: throw NullPointerException("null cannot be cast to non-null type com.zaldebex.global.common_util.util.eventbus.ScreenChangeEvent")) as ScreenAction
        collector.emit(event)
    }
}
