/*
 * Coroutine exception handler that prints the uncaught throwable's stack trace before posting
 * JoinFailed; of the four such handlers here, only this one prints a trace.
 */
package com.zaldebex.global.feature_join

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ErrorHandlerK(
    private val model: JoinViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        throwable.printStackTrace()
        model.postSideEffect(JoinEvent.JoinFailed)
    }
}
