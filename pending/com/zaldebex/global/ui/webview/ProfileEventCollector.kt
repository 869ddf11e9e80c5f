/*
 * Subscribes a ProfileEventHandler to the invalid-profile head-up events from the shared EventBus
 * state flow.
 */
package com.zaldebex.global.ui.webview

import app.core.events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProfileEventCollector(
    private val activity: WebViewActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val handler = ProfileEventHandler(activity)
        // The filter runs before the mapper, so its cast only ever sees head-up events; launchIn
        // returns immediately and leaves collection running until scope is cancelled.
        MappedProfileEventFlow(FilteredProfileEventFlow(EventBus.instance.eventStateFlow))
            .onEach { handler.handleEvent(it) }
            .launchIn(scope)
    }
}
