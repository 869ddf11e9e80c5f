/*
 * Collects upstream through a ProfileEventCollector, so the given collector receives only
 * CommonEvent.ActionBase values.
 */
package app.base2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// EventBus Flow 변환
class ProfileEventFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        upstream.collect(
            ProfileEventCollector(collector),
        )
    }
}
