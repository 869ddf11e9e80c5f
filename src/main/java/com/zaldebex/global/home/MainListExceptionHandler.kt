/*
 * Coroutine exception handler, keyed as CoroutineExceptionHandler so it can sit in a coroutine
 * context. Any uncaught exception starts a new view-model intent that runs HandleErrorRecovery,
 * and the exception itself is not inspected.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.intent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MainListExceptionHandler(private val viewModel: HomeViewModelV3) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.intent { HandleErrorRecovery()(this) }
    }
}
