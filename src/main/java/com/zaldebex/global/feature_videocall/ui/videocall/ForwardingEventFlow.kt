/*
 * Wraps a source flow so that each collection passes values through a ForwardingCollector before
 * they reach the caller's collector. ScreenStateObserver uses it as the first stage of its chain.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import app.base2.ForwardingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class ForwardingEventFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ForwardingCollector(collector))
    }
}
