/*
 * Wraps a downstream collector so that emitted values that are not ScreenAction, null included,
 * are dropped without reaching it.
 */
package com.zaldebex.global.ui.main

import app.core.events.ScreenAction
import kotlinx.coroutines.flow.FlowCollector

class ScreenActionCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    // Only screen actions are passed on
    override suspend fun emit(value: Any?) {
        if (value is ScreenAction) {
            downstream.emit(value)
        }
    }
}
