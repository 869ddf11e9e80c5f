/*
 * Collects upstream through a DiscardingCollector, which casts each value to EventBus.Event? and
 * forwards none, so the given collector receives nothing.
 */
package app.base2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Event 필터링
class DiscardingFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        upstream.collect(
            DiscardingCollector(collector)
        )
    }
}
