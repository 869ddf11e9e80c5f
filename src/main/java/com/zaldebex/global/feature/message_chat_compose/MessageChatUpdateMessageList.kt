/*
 * A reducer that replaces the message list in the current chat room state with the given list and
 * leaves every other ChatRoomInfo field as it is.
 */
package com.zaldebex.global.feature.message_chat_compose

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import app.loadstate.ChatRoomInfo
import org.orbitmvi.orbit.syntax.simple.SimpleContext

internal class MessageChatUpdateMessageList(
    private val list: List<MessageChatItemModel>,
) : (SimpleContext<ChatRoomInfo>) -> ChatRoomInfo {
    override fun invoke(scope: SimpleContext<ChatRoomInfo>): ChatRoomInfo {
        return scope.state.copy(messages = list)
    }
}
