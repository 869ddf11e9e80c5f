/*
 * Coroutine exception handler: an uncaught failure starts a new view-model intent that runs
 * ResultCodeCoroutine. State is left untouched, and the exception is not passed on.
 */
package com.zaldebex.global.home

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.orbitmvi.orbit.syntax.simple.intent

class WorkflowExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: HomeViewModelV3,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Any failure is reported as result code "0"
        viewModel.intent { ResultCodeCoroutine().invokeWithScope(this) }
    }
}
