/*
 * Body run each time repeatOnLifecycle starts: it filters the EventBus event flow down to
 * UserViolation events, casts them, and launches collection in the given scope so each violation
 * reaches handleViolation.
 */
package com.zaldebex.global.ui.main.profile

import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** [repeatOnLifecycle] 내부 실제 구독 스코프 — [ViolationFilterFlow] → [EventMapFlow] 연결 후 [EventCollector] 로 소비. */
internal class EventCollectScope(
    private val activity: ProfileV2Activity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val violations = ViolationFilterFlow(EventBus.instance.eventStateFlow)
        // launchIn returns at once; the collecting job lives in the passed scope and ends when
        // repeatOnLifecycle cancels that scope.
        EventMapFlow(violations)
            .onEach(EventCollector(activity))
            .launchIn(scope)
    }
}
