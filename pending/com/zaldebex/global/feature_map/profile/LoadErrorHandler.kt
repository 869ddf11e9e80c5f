/*
 * Coroutine exception handler that hands any uncaught exception to a fresh intent on the view
 * model, whose work is done by ShowErrorEmitter rather than by the failed coroutine.
 */
package com.zaldebex.global.feature_map.profile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.orbitmvi.orbit.syntax.simple.intent

data class LoadErrorHandler(
    private val model: MapProfileScreenViewModel
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.intent(
            transformer = ShowErrorEmitter(exception)
        )
    }
}
