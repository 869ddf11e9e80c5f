/*
 * Forwards each value after casting it to CommonEvent.ActionBase; null or any other type makes the
 * cast throw.
 */
package app.base2

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import kotlinx.coroutines.flow.FlowCollector

// 다운캐스트
class ProfileHeadUpCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value as CommonEvent.ActionBase)
    }
}
