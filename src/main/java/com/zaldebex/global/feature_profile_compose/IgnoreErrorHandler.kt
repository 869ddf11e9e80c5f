/*
 * Coroutine exception handler that discards every uncaught exception it receives.
 */
package com.zaldebex.global.feature_profile_compose

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registered under CoroutineExceptionHandler.Key, so it takes the place of any other handler in
 * the same context.
 */
internal class IgnoreErrorHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are ignored.
    }
}
