/*
 * Reads the stateHolder's messages, counts them for pageNumber through
 * MessageCounter.getCountedMessages on defaultDispatcher, then dispatches Complete and writes the
 * result back with a copy of the state.
 */
package com.zaldebex.global.ui.main.message.list

import ii.FlowScope
import ii.dispatchAction
import ii.updateState
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import rd.MessageCounter
import sd.MessageAction
import app.store.MessageDataSource

suspend fun messageLoadCoroutine(
    viewModel: MessageBoxViewModelV2,
    stateHolder: FlowScope<MessageDataSource>,
    pageNumber: Int
) {
    // The refresh path takes this same mutex, so no other locked update can replace the messages
    // between this read and the copy below.
    viewModel.mutex.withLock {
        val messages = withContext(viewModel.defaultDispatcher) {
            val state = stateHolder.state() as MessageDataSource
            MessageCounter.getCountedMessages(
                messages = state.messages,
                pageNumber = pageNumber
            )
        }

        stateHolder.dispatchAction(MessageAction.Complete)
        stateHolder.updateState {
            (state() as MessageDataSource).copy(messages = messages)
        }
    }
}
