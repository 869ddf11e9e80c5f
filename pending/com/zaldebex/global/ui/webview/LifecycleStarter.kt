/*
 * Runs a LifecycleBlock for the activity each time the owner reaches the given state, and cancels
 * it when the lifecycle drops below that state.
 */
package com.zaldebex.global.ui.webview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStarter(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: WebViewActivity
) {
    suspend fun start() {
        // repeatOnLifecycle suspends until the owner is destroyed, so start does not return before
        // then.
        owner.repeatOnLifecycle(state) {
            LifecycleBlock(activity).invoke(this)
        }
    }
}
