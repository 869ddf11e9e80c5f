package com.zaldebex.global.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/* Collects the latest API events from the view model and passes them on */
class ConnectionStateCollector(
    private val viewModel: MainViewModel,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val handler = ConnectionStateHandler(activity)
        // collectLatest cancels an unfinished handleState call when a newer event arrives.
        viewModel.getApiEventFlow().collectLatest { state ->
            handler.handleState(state)
        }
    }
}
