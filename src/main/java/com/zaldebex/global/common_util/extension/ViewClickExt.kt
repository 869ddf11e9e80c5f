/*
 * Binds a view's clicks to a coroutine collection that lives in the given scope, so onClick stops
 * being called once that scope is cancelled.
 */
package com.zaldebex.global.common_util.extension

import android.view.View
import app.util2.clicksThrottled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Runs onClick for the view's clicks while scope lives; a click within intervalMs of the last
 * one passed on is dropped.
 */
fun View.setOnDebouncedClick(intervalMs: Long = 500L, scope: CoroutineScope, onClick: () -> Unit) {
    // The Job from launchIn is not kept, so only cancelling scope ends the collection.
    clicksThrottled(intervalMs).onEach { onClick() }.launchIn(scope)
}
