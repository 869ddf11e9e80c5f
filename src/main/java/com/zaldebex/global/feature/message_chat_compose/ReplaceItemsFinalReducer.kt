/*
 * Swaps the chat state's whole message list for the given one, keeping every other field through
 * copy.
 */
package com.zaldebex.global.feature.message_chat_compose

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import app.loadstate.ChatRoomInfo
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class ReplaceItemsFinalReducer(private val list: List<MessageChatItemModel>) {
    fun reduce(scope: SimpleContext<ChatRoomInfo>): ChatRoomInfo =
        scope.state.copy(messages = list)
}
