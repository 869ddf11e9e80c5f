package com.zaldebex.global.feature.message_chat_compose

import app.loadstate.ChatRoomInfo
import app.choice.MessageSendChatState
import eb.SendResult
import ii.FlowScope
import ii.reduce
import kotlinx.coroutines.sync.withLock

class RemoveLoadingItemsEffect(
    private val viewModel: MessageChatViewModel,
    private val sendState: MessageSendChatState,
    private val store: FlowScope<ChatRoomInfo>,
) {
    suspend operator fun invoke() {
        viewModel.mutex.withLock {
            // While sending, the item is appended to the error-message list and any loading
            // placeholder with the same loadingId is dropped.
            if (sendState.result is SendResult.Sending) {
                val newList = viewModel.messagesFlow.value + sendState.item
                viewModel.updateErrorMessageUseCase(viewModel.ptrNo, newList)
                val filteredMessages = store.state.messages.filterNot { it.isLoading && it.msgEtc?.loadingId == sendState.item.msgEtc?.loadingId }
                store.reduce { state.copy(messages = filteredMessages) }
            }

            // On success, the placeholder is replaced by the sent item at the front of the list.
            if (sendState.result is SendResult.Sent) {
                // A pending text stored for this message number is moved onto the item.
                val item =
                    sendState.item
                        .takeIf { it.msgNo in viewModel.pendingMessages }
                        ?.copy(pendingText = viewModel.pendingMessages.remove(sendState.item.msgNo)!!)
                        ?: sendState.item

                val filteredMessages = listOf(item) + store.state.messages.filterNot { it.isLoading && it.msgEtc?.loadingId == item.msgEtc?.loadingId }
                store.reduce { state.copy(messages = filteredMessages) }
            }
        }
    }
}
