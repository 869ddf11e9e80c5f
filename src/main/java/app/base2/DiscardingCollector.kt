package app.base2

import app.core.events.EventBus
import kotlinx.coroutines.flow.FlowCollector

// 수집한 이벤트를 하위로 전달하지 않고 폐기
class DiscardingCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?,
    ) {
        // A non-Event value throws ClassCastException, while null passes the nullable cast.
        value as EventBus.Event?
    }
}
