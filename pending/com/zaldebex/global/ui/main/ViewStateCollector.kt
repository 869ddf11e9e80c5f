package com.zaldebex.global.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/* Repeats the head-up collection while the owner is at least in the given lifecycle state */
class ViewStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * repeatOnLifecycle suspends until the owner is destroyed, cancelling the block below the
     * given state and restarting it on re-entry.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state, HeadUpCollectingCoroutine(activity))
    }
}
