/*
 * Collects event-bus events while the owner is at least in the given state, forwarding the
 * contents of each user-logout dialog event to the activity's logout handler.
 */
package com.zaldebex.global.ui.webview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.zaldebex.global.common_util.util.eventbus.DialogEvent
import app.core.events.EventBus
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

suspend fun LogoutRepeatLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: WebViewActivity
) {
    // repeatOnLifecycle suspends until the owner is destroyed, relaunching this block on each
    // entry to the state and cancelling it on exit.
    owner.repeatOnLifecycle(state) {
        EventBus.instance.eventStateFlow
            .filter { it is DialogEvent.UserLogout }
            .map { it as DialogEvent.UserLogout }
            .onEach { WebViewActivity.onUserLogout(activity, it.contents) }
            .launchIn(this)
    }
}
