package com.zaldebex.global.feature_join

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Any uncaught coroutine exception in this context becomes a single ObjectEventF side effect,
 * whatever its type.
 */
class JoinExceptionHandler(private val model: JoinViewModel): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    model.postSideEffect(JoinEvent.ObjectEventF)
  }
}
