/*
 * Catch step for a flow that logs the error at debug level, prints its stack trace and posts
 * UnexpectedError rather than JoinFailed.
 */
package com.zaldebex.global.feature_join

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class FlowErrorCatch(
    private val model: JoinViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        Log.d("123123", "catch - $error")
        error.printStackTrace()
        model.postSideEffect(JoinEvent.UnexpectedError)
    }
}
