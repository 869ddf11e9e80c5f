/*
 * A coroutine exception handler that turns an uncaught exception into a failed screen state.
 */
package com.zaldebex.global.home

import org.orbitmvi.orbit.syntax.simple.intent
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(private val vm: HomeViewModelV3) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A new view model intent supplies the Orbit scope that reduce needs, because the handler
        // itself runs outside any intent.
        vm.intent { EmitErrorCoroutine(exception).invoke(this) }
    }
}
