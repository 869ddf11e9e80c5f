/*
 * Passes downstream only values that are CommonEvent.ActionBase, emitting them unchanged.
 */
package app.base2

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

// Event 필터링
class ProfileEventCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?,
    ) {
        // Null survives this nullable cast but fails the ActionBase check and is dropped, while a
        // non-Event value throws ClassCastException.
        val event = value as EventBus.Event?
        if (event is CommonEvent.ActionBase) {
            downstream.emit(value)
        }
    }
}
