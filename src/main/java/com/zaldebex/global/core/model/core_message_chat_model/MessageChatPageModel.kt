package com.zaldebex.global.core.model.core_message_chat_model

/**
 * One page of a chat room's messages, made from MessageChatPageEntity.
 */
data class MessageChatPageModel(
    val cnt: Int?,
    val list: List<MessageChatItemModel>
)
