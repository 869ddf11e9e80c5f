/*
 * Launches collection of the bus's event flow, keeping only ScreenAction values, casting them, and
 * handing each to a new ScreenChangeHandler.
 */
package app.base2

import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// 화면 변경 이벤트 수집
class CollectScope(
    private val activity: ComponentActivityBase,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // launchIn returns at once; the collecting job runs until scope is cancelled.
        EventBus.instance.eventStateFlow
            .let(::FilteringFlow)
            .let(::CastingFlow)
            .onEach(ScreenChangeHandler(activity)::handleEvent)
            .launchIn(scope)
    }

}
