package com.zaldebex.global.feature.message_chat_compose

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import app.loadstate.ChatRoomInfo
import ii.a_2

/**
 * A reducer that replaces the whole message list and keeps every other field of the state.
 */
internal class MessageChatUpdateMessageList(
    private val list: List<MessageChatItemModel>,
) : (a_2) -> ChatRoomInfo {
    override fun invoke(scope: a_2): ChatRoomInfo {
        return scope.a().copy(messages = list)
    }
}
