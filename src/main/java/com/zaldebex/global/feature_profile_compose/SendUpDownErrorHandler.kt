/*
 * Acts as a coroutine exception handler registered under the key it is given. On any uncaught
 * exception it updates the view model's state by sending a FailResult through SendEmptyState.
 */
package com.zaldebex.global.feature_profile_compose

import mvi.updateState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class SendUpDownErrorHandler(key: CoroutineExceptionHandler.Key,
                             private val viewModel: ProfileV2VieModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.updateState { SendEmptyState()(this) }
    }
}
