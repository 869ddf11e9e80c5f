/*
 * Cold flow that, per collect call, collects upstream through a ScreenStateCastCollector that
 * casts each value to ScreenState.
 */
package com.zaldebex.global.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScreenStateCastFlow(val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A value that is not a ScreenState, null included, makes the cast throw and ends this
        // collection.
        upstream.collect(ScreenStateCastCollector(collector))
    }
}
