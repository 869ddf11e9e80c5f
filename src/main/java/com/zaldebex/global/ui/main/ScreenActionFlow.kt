/*
 * Each collect starts a new collection of source through ScreenActionCollector, so the collector
 * receives only ScreenAction values.
 */
package com.zaldebex.global.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScreenActionFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ScreenActionCollector(collector))
    }
}
