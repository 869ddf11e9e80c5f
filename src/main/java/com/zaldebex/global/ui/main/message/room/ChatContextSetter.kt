/*
 * Hands a chat item and a member, either of which may be null, unchanged to the view model's
 * setChatContext.
 */
package com.zaldebex.global.ui.main.message.room

import com.zaldebex.global.core.model.core_message_chat_model.MemberModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

internal class ChatContextSetter(private val viewModel: MessageRoomViewModel) : (MessageChatItemModel?, MemberModel?) -> Unit {
    override fun invoke(item: MessageChatItemModel?, member: MemberModel?) {
        viewModel.setChatContext(item, member)
    }
}
