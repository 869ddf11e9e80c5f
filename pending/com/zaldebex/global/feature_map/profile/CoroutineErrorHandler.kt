/*
 * Turns uncaught coroutine exceptions into a new intent on MapProfileScreenViewModel, where
 * ErrorEmitter posts them as an error side effect.
 */
package com.zaldebex.global.feature_map.profile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import org.orbitmvi.orbit.syntax.simple.intent

/**
 * 코루틴 예외 발생 시 에러 SE 만 방출 (state 변경 없음).
 */
class CoroutineErrorHandler(
    handler: CoroutineExceptionHandler.Key,
    private val viewModel: MapProfileScreenViewModel,
) : AbstractCoroutineContextElement(handler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // handleException gets no Orbit syntax to post with, so a fresh intent supplies one.
        viewModel.intent { ErrorEmitter(exception)(this) }
    }
}
