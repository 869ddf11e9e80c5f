package com.zaldebex.global.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/* Repeats the server change collection while the owner is at least in the given lifecycle state */
class ServerChangeCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each restart builds a new ServerChangeScopeCollector, so the event flow is collected
        // again from the start.
        owner.repeatOnLifecycle(state, ServerChangeScopeCollector(activity))
    }
}
