/*
 * Folds one received chat message into the message list held in stateFlow. Under the view model's
 * mutex, ReceivedMessageGroups builds the new groups on the default dispatcher, and
 * ReplaceMessagesReducer then writes them into state.
 */
package com.zaldebex.global.ui.main.message.list

import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import ii.FlowScope
import ii.reduce
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.store.MessageDataSource

/**
 * 수신 메시지 반영 유즈케이스
 * */
class AddReceivedMessage(private val viewModel: MessageBoxViewModelV2,
                         private val stateFlow: FlowScope<MessageDataSource>,
                         private val receiveChatModel: ReceiveMessageChatData,
                         private val isUserSender: Boolean) {
    suspend operator fun invoke() {
        // Holding the shared mutex keeps this read of the current groups and the later reduce from
        // interleaving with other list updates, which could otherwise overwrite each other's
        // results.
        viewModel.mutex.withLock {
            val processed = withContext(viewModel.defaultDispatcher) {
                ReceivedMessageGroups(stateFlow, receiveChatModel, isUserSender).invoke()
            }
            stateFlow.reduce(ReplaceMessagesReducer(processed)::apply)
        }
    }
}
