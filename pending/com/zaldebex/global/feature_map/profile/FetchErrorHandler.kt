/*
 * Coroutine exception handler that, on any uncaught exception in its scope, starts a new
 * view-model intent which posts the exception as an ErrorAction side effect through
 * ErrorEffectEmitter.
 */
package com.zaldebex.global.feature_map.profile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.orbitmvi.orbit.syntax.simple.intent

data class FetchErrorHandler(
    private val model: MapProfileScreenViewModel
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.intent(
            transformer = ErrorEffectEmitter(exception)
        )
    }
}
