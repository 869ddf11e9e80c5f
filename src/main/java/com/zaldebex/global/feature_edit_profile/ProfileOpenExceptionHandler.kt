/*
 * Coroutine exception handler for the profile-open call. It only logs the uncaught exception as a
 * warning under the view model's tag and changes no state.
 */
package com.zaldebex.global.feature_edit_profile

import app.core.context.AppLogger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ProfileOpenExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: EditProfileViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AppLogger.warn(viewModel.TAG, "getMyProfileOpenUseCase error catch : $exception")
    }
}
