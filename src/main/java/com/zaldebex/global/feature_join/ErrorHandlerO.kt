/*
 * Coroutine exception handler under the CoroutineExceptionHandler key; whatever throwable reaches
 * it, the view model receives a JoinFailed side effect and nothing else.
 */
package com.zaldebex.global.feature_join

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ErrorHandlerO(
    private val model: JoinViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        model.postSideEffect(JoinEvent.JoinFailed)
    }
}
