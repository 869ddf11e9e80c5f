/*
 * Coroutine exception handler under the CoroutineExceptionHandler key that maps every uncaught
 * exception to a single JoinFailed side effect, regardless of context or type.
 */
package com.zaldebex.global.feature_join

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ErrorHandlerM(
    private val model: JoinViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        model.postSideEffect(JoinEvent.JoinFailed)
    }
}
