/*
 * A coroutine exception handler that swallows each exception it receives, with no logging, no
 * rethrow and no change to state.
 */
package com.zaldebex.global.home

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class EmptyExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {}
}
