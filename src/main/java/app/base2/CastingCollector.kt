/*
 * Forwards each value downstream after casting it to ScreenAction; null or any other type makes
 * the cast throw.
 */
package app.base2

import app.core.events.ScreenAction
import kotlinx.coroutines.flow.FlowCollector

// 다운캐스팅
class CastingCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value as ScreenAction)
    }
}
