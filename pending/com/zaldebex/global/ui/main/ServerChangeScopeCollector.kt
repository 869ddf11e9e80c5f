/*
 * Starts the server change event pipeline in the scope that repeatOnLifecycle supplies, so the
 * pipeline is cancelled along with that scope.
 */
package com.zaldebex.global.ui.main

import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/* Launches the server change event pipeline in the given coroutine scope */
class ServerChangeScopeCollector(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = EventBus.getEventStateFlow()
        val handler = ServerChangeEventHandler(activity)
        // Each event is cast by ForwardingFlow, cast again by EventFilterFlow, then handled;
        // launchIn returns without suspending.
        EventFilterFlow(ForwardingFlow(flow))
            .onEach { handler.handleEvent(it) }
            .launchIn(scope)
    }
}
