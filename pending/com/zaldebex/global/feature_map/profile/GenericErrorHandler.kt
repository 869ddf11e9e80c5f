/*
 * Coroutine exception handler that turns an uncaught exception into a new view-model intent
 * posting TranslationState.Error with the exception's message, or an empty string when the message
 * is null.
 */
package com.zaldebex.global.feature_map.profile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.orbitmvi.orbit.syntax.simple.intent

//예외를 처리하는 CoroutineExceptionHandler를 커스터마이징
data class GenericErrorHandler(
    private val model: MapProfileScreenViewModel
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.intent(transformer = ErrorMessageEmitter(exception))
    }
}
