/*
 * Coroutine exception handler for profile sending. It logs the uncaught exception as an error
 * under the view model's tag and sets the view model's sendError flag to true.
 */
package com.zaldebex.global.feature_edit_profile

import app.core.context.AppLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SendProfileErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: EditProfileViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.error(viewModel.TAG, "SendProfile error catch : $exception")
        viewModel.sendError = true
    }
}
