/*
 * Wraps a source flow so that each collection casts every value to UiEvent.OnThePhoneCall through
 * OnThePhoneCallEventCollector.
 */
package com.zaldebex.global.feature_videocall.ui.videocall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
internal class OnThePhoneCallEventFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(OnThePhoneCallEventCollector(collector))
    }
}
