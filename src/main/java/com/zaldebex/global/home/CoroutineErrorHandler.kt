/*
 * Coroutine exception handler registered under the CoroutineExceptionHandler key; each uncaught
 * exception is forwarded to the view model through an intent that runs EmitErrorCoroutine2.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.intent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CoroutineErrorHandler(
    private val viewModel: HomeViewModelV3,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        viewModel.intent { EmitErrorCoroutine2(exception)(this) }
    }
}
