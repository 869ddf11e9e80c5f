/*
 * Wraps a source flow so that each collection casts every value to ScreenAction through
 * ScreenActionCollector before the caller sees it.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class ScreenActionFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ScreenActionCollector(collector))
    }
}
