/*
 * Handles a failed like request by logging the error under the simple class name FlowCollector. It
 * then sets both like button flags back to true through SetFlagTrueReducer.
 */
package com.zaldebex.global.feature_profile_compose

import app.core.context.AppLogger
import ii.FlowScope
import ii.reduce
import kotlinx.coroutines.flow.FlowCollector

class SendLikeErrorHandler(
    private val scope: FlowScope
) {
    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        AppLogger.error(
            FlowCollector::class.java.simpleName,
            "sendLikeInsUseCase Error: $error"
        )
        scope.reduce(SetFlagTrueReducer)
    }

}
