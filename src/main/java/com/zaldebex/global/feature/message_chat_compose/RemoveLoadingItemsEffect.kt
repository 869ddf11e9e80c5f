package com.zaldebex.global.feature.message_chat_compose

import app.choice.Choice
import app.loadstate.ChatRoomInfo
import app.choice.MessageSendChatState
import db.MessageChatSideEffect
import kotlinx.coroutines.sync.withLock
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class RemoveLoadingItemsEffect(
    private val viewModel: MessageChatViewModel,
    private val sendState: MessageSendChatState,
    private val store: SimpleSyntax<ChatRoomInfo, MessageChatSideEffect>,
) {
    suspend operator fun invoke() {
        viewModel.mutex.withLock {
            // An unsent (failed) item is appended to the error-message list and any loading
            // placeholder with the same loadingId is dropped.
            if (sendState.status is Choice.Unspecified) {
                val newList = viewModel.messagesFlow.value + sendState.messageItem
                viewModel.updateErrorMessageUseCase(viewModel.ptrNo, newList.toMutableList())
                val filteredMessages = store.state.messages.filterNot { it.isLoading && it.msgEtc?.loadingId == sendState.messageItem.msgEtc?.loadingId }
                store.reduce { state.copy(messages = filteredMessages) }
            }

            // A sent item (or a loading placeholder) goes to the front of the list, replacing a
            // placeholder with its loadingId.
            if (sendState.status is Choice.Specified) {
                val item = sendState.messageItem
                // A placeholder that comes after its own message (an upload done or failed within the placeholder's
                // delay: the message brought by the chat's reload, or in the failed messages) is not shown.
                if (item.isLoading && (store.state.messages + viewModel.messagesFlow.value).any { !it.isLoading && it.msgEtc?.loadingId == item.msgEtc?.loadingId }) return@withLock

                val filteredMessages = listOf(item) + store.state.messages.filterNot { it.isLoading && it.msgEtc?.loadingId == item.msgEtc?.loadingId }
                store.reduce { state.copy(messages = filteredMessages) }
            }
        }
    }
}
