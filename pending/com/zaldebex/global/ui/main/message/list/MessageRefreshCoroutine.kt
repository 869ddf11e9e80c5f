/*
 * Calls unMatchUseCase for pageNumber and, only on success, recounts the stored messages for that
 * page on defaultDispatcher, dispatches Complete and writes them back. On failure nothing is
 * dispatched and the state stays unchanged.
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

suspend fun messageRefreshCoroutine(
    viewModel: MessageBoxViewModelV2,
    pageNumber: Int,
    stateHolder: FlowScope<MessageDataSource>
) {
    viewModel.mutex.withLock {
        // The request runs while the lock is held, so a load waiting on the same mutex stays
        // blocked until the request returns.
        val response = viewModel.unMatchUseCase(pageNumber)
        if (response.isSuccess()) {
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

}
