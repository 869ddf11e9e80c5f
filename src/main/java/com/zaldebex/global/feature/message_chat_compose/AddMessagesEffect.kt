/*
 * Puts one new message at the front of the chat state's list, turns on scrollToEnd and posts
 * ScrollToBottom, all while holding the view model's mutex.
 */
package com.zaldebex.global.feature.message_chat_compose

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import app.loadstate.ChatRoomInfo
import db.ScrollToBottom
import db.MessageChatSideEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import kotlinx.coroutines.sync.withLock

class AddMessagesEffect(
    private val viewModel: MessageChatViewModel,
    private val item: MessageChatItemModel,
    private val store: SimpleSyntax<ChatRoomInfo, MessageChatSideEffect>,
) {
    suspend operator fun invoke() {
        viewModel.mutex.withLock {
            // Front insertion keeps the list newest first: a state of [b, a] becomes [item, b, a],
            // and duplicates are not checked.
            val filteredMessages = listOf(item) + store.state.messages
            store.reduce { state.copy(messages = filteredMessages, scrollToEnd = true) }
            store.postSideEffect(ScrollToBottom)
        }
    }
}
