/*
 * Registered under the CoroutineExceptionHandler key, so exceptions left uncaught in its context
 * reach handleException.
 */
package com.zaldebex.global.feature_map.profile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SendUpDownErrorHandler(
    private val viewModel: MapProfileScreenViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {

        // Each exception is wrapped unchanged in ErrorEffect and emitted from a coroutine started
        // by viewModel.launch.
        viewModel.launch (effect = {
            emit(ErrorEffect(exception))
        })
    }
}
