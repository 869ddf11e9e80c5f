/*
 * Acts as the cleanup for a disposable effect: it unregisters the lifecycle observer, then marks
 * the map inactive.
 */
package com.zaldebex.global.feature_map

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class MapRouteObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val state: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        // This is set after removal, so no later lifecycle event can switch the state back to
        // true.
        setMapActive(state, active = false)
    }
}
