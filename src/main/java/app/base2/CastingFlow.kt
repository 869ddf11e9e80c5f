/*
 * Re-emits upstream through a CastingCollector, so every value the given collector receives has
 * already been cast to ScreenAction.
 */
package app.base2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 이벤트 다운캐스팅
class CastingFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        upstream.collect(
            CastingCollector(collector),
        )
    }
}
