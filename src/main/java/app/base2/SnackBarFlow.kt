/*
 * Collects upstream through a SnackBarCollector, so every value the given collector receives has
 * been cast to CommonEvent.ShowSnackBar.
 */
package app.base2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Event Flow 변환 및 다운캐스트
class SnackBarFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(
        collector: FlowCollector<Any?>,
    ) {
        upstream.collect(
            SnackBarCollector(collector)
        )
    }
}
