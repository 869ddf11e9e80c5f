/*
 * Holds a Choice status together with one MessageChatItemModel.
 */
package app.choice

import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel

data class MessageSendChatState (
    val status: Choice,
    val messageItem: MessageChatItemModel
)
