/*
 * Passes on only ScreenAction events, emitting the original value unchanged.
 */
package app.base2

import app.core.events.EventBus
import app.core.events.ScreenAction
import kotlinx.coroutines.flow.FlowCollector

// ScreenAction 이벤트만 하위로 전달
class ForwardingCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?,
    ) {
        // Null passes this cast and is then dropped by the check below, while a non-Event value
        // throws ClassCastException.
        val event = value as EventBus.Event?
        if (event is ScreenAction) {
            downstream.emit(value)
        }
    }
}
