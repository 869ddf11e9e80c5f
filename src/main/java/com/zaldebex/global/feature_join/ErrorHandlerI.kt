/*
 * Coroutine exception handler registered under the CoroutineExceptionHandler key; any uncaught
 * exception, whatever its type or context, becomes a JoinFailed side effect.
 */
package com.zaldebex.global.feature_join

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ErrorHandlerI(
    private val model: JoinViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.postSideEffect(JoinEvent.JoinFailed)
    }
}
