/*
 * Boolean flow that passes on only the true values of its upstream flow and drops every false one.
 */
package app.messagechat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteringFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts its own upstream collection, wrapped in a new filtering
        // collector.
        upstream.collect(
            FilteringCollector(downstream = collector),
        )
    }

    private class FilteringCollector(
        private val downstream: FlowCollector<Boolean>,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Example: upstream true, false, true emits true, true downstream.
            if (value) {
                downstream.emit(value)
            }
        }
    }
}
