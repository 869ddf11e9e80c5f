/*
 * One page of chat messages: a count and the item list, defaulting to zero and empty.
 */
package com.zaldebex.global.core.entities.message_chat

data class MessageChatPageEntity
(
    val cnt: Int? = 0,
    val list: List<MessageChatItemEntity>? = emptyList()
)
