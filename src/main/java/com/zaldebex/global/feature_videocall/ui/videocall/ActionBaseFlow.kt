/*
 * Wraps a source flow so that each collection sends values through ActionBaseCollector, so only
 * CommonEvent.ActionBase values reach the caller.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class ActionBaseFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ActionBaseCollector(collector))
    }
}
