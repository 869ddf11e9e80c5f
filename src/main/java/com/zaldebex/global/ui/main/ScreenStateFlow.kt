/*
 * Cold flow that, per collect call, collects upstream through ScreenStateCollector, so only
 * ScreenState values reach the given collector.
 */
package com.zaldebex.global.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScreenStateFlow(val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ScreenStateCollector(collector))
    }
}
