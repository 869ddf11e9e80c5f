/*
 * Starts profile event collection each time the owner reaches the given state.
 */
package com.zaldebex.global.ui.webview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ProfileEventsStarter(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: WebViewActivity
) {
    suspend fun start() {
        // Leaving the state cancels this block's scope and with it the launched collection;
        // re-entering the state starts a fresh collector.
        owner.repeatOnLifecycle(state) {
            ProfileEventCollector(activity).invoke(this)
        }
    }
}
