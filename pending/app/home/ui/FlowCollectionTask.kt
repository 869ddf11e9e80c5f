/*
 * run() suspends while it collects appConfig's state flow through the single StateCollector made
 * when the task is built. Only a ContextState.Denied emission changes anything: it sets the home
 * screen's permission-denied flag to true.
 */
package app.home.ui

import app.core.context.AppConfig
import app.core.context.ContextState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the config state flow and flags the home screen once the denied state arrives.
 */
internal class FlowCollectionTask(
    private val appConfig: AppConfig,
    private val home: HomeFragmentV3
) {

    private val stateCollector = StateCollector(home)

    suspend fun run() {
        // collectLatest cancels an unfinished emit when a newer value arrives, and run returns
        // only when the flow completes or its coroutine is cancelled.
        appConfig.stateFlow().collectLatest(stateCollector::emit)
    }

    private class StateCollector(
        private val home: HomeFragmentV3
    ) : FlowCollector<ContextState> {
        override suspend fun emit(value: ContextState) {
            // Other states never reset the flag, so once this collector sets it, it stays true.
            if (value is ContextState.Denied) {
                home.setPermissionDenied(true)
            }
        }
    }
}
