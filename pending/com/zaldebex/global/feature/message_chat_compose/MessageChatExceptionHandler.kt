/*
 * Routes uncaught coroutine exceptions into the chat view model: each failure is wrapped in an
 * ErrorEmitter and handed to the view model, then its stack trace is printed.
 */
package com.zaldebex.global.feature.message_chat_compose

import ii.c
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MessageChatExceptionHandler(
    private val viewModel: MessageChatViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.c(reducer = ErrorEmitter(exception))
        exception.printStackTrace()
    }
}
