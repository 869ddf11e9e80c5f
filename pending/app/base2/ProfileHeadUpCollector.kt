package app.base2

import app.core.events.CommonEvent
import kotlinx.coroutines.flow.FlowCollector

// 다운캐스트
class ProfileHeadUpCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or a non-ActionBase value throws here, so ProfileEventFlow must run upstream first.
        downstream.emit(value as CommonEvent.ActionBase)
    }
}
