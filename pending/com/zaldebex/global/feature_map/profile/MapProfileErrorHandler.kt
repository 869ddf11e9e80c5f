/*
 * Coroutine exception handler that passes each uncaught exception to the view model as a new
 * intent, run by ExceptionEffectEmitter.
 */
package com.zaldebex.global.feature_map.profile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.orbitmvi.orbit.syntax.simple.intent

internal class MapProfileErrorHandler(
    private val viewModel: MapProfileScreenViewModel)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The context argument is ignored; only the exception is passed on.
        viewModel.intent(transformer = ExceptionEffectEmitter(exception))
    }
}
