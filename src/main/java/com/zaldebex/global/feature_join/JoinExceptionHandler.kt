/*
 * Coroutine context element that receives uncaught exceptions in its scope. Whatever the
 * exception, it posts a Failure side effect to the join view model.
 */
package com.zaldebex.global.feature_join

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class JoinExceptionHandler(private val model: JoinViewModel): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    model.postSideEffect(JoinEvent.Failure)
  }
}
