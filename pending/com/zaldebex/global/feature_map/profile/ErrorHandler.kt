/*
 * Handles any exception that escapes a coroutine carrying this element by starting a new intent on
 * the given view model. That intent posts the failure as an ErrorAction side effect through
 * ErrorEmitter.
 */
package com.zaldebex.global.feature_map.profile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.orbitmvi.orbit.syntax.simple.intent

// Forwards uncaught coroutine failures to the screen as an error side effect.
class ErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: MapProfileScreenViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        viewModel.intent { ErrorEmitter(exception).invoke(this) }
    }
}
