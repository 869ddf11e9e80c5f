/*
 * Coroutine exception handler that logs uncaught coroutine failures through AppLogger under the
 * view model's TAG instead of rethrowing them.
 */
package com.zaldebex.global.feature_edit_profile

import app.core.context.AppLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * It registers under the CoroutineExceptionHandler key, so a context built with it has this as its
 * handler.
 */
internal class ErrorHandler internal constructor(private val viewModel: EditProfileViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler{

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        AppLogger.logError(viewModel.TAG, "\uc5d0\ub7ec: $exception ")
    }
}
