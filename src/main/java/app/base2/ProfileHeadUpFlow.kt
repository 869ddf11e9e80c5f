/*
 * Collects upstream through a ProfileHeadUpCollector, so each value is cast to
 * CommonEvent.ActionBase before the given collector gets it.
 */
package app.base2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Event Flow 다운캐스트
class ProfileHeadUpFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        upstream.collect(
            ProfileHeadUpCollector(collector),
        )
    }
}
