/*
 * Collects upstream through a ForwardingCollector, so the given collector receives only values
 * that are ScreenAction events.
 */
package app.base2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// ScreenAction 필터링
class FilteringFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        upstream.collect(
            ForwardingCollector(collector),
        )
    }
}
