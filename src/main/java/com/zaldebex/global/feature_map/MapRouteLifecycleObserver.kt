/*
 * Copies lifecycle events into a boolean state so that composables can tell whether the map screen
 * has stopped.
 */
package com.zaldebex.global.feature_map

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// The map counts as active on every lifecycle event except ON_STOP.
internal class MapRouteLifecycleObserver(
    private val state: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // After ON_STOP writes false, the next event, such as ON_START, writes true again.
        val active = when (event) {
            Lifecycle.Event.ON_STOP -> false
            else -> true
        }
        setMapActive(state, active)
    }
}
