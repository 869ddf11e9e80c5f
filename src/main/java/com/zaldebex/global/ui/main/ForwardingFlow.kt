package com.zaldebex.global.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/* Flow that collects the upstream flow through a ForwardingCollector */
class ForwardingFlow(
    private val flow: Flow<Any>
) : Flow<Any> {
    /**
     * Each collection wraps the given collector in a fresh ForwardingCollector.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        flow.collect(ForwardingCollector(collector))
    }
}
