/*
 * Coroutine exception handler that sends any uncaught exception from its coroutine to the view
 * model's handleErrorStatic; callers supply the context key.
 */
package com.zaldebex.global.home

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ProfileExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: HomeViewModelV3,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.handleErrorStatic(exception)
    }
}
