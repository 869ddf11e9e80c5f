/*
 * Lifecycle observer that passes false to setExpanded for the shared boolean state only on
 * ON_PAUSE; every other event, including ON_STOP and ON_DESTROY, is ignored.
 */
package com.zaldebex.global.feature_map.profile.component

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class VoiceLayoutObserver(
    private val state: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> setExpanded(state, false)
            else -> Unit
        }
    }
}
