/*
 * Error branch for the join check flows: whatever the cause, it reports 0 through onResult and
 * emits nothing to the collector.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.common_model.join.JoinCheckResponse
import kotlinx.coroutines.flow.FlowCollector

class CheckErrorHandler(private val onResult: (Int) -> Unit) {
    suspend fun invoke(collector: FlowCollector<JoinCheckResponse>, cause: Throwable) {
        onResult(0)
    }
}
