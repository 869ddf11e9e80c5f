/*
 * Launches collection of the bus's event flow through DiscardingFlow and then SnackBarFlow,
 * feeding each resulting value to a new SnackBarHandler.
 */
package app.base2

import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// SnackBar 이벤트 수집
class SnackBarScope(
    private val activity: ComponentActivityBase,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // launchIn returns immediately, and the job lives until scope is cancelled.
        EventBus.instance.eventStateFlow
            .let(::DiscardingFlow)
            .let(::SnackBarFlow)
            .onEach(SnackBarHandler(activity)::handleEvent)
            .launchIn(scope)
    }
}
