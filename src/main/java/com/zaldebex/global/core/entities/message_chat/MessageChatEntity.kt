/*
 * Wraps a chat response's code, description and page result, all nullable.
 */
package com.zaldebex.global.core.entities.message_chat

data class MessageChatEntity(
    val code: String? = null,
    val description: String? = null,
    val result: MessageChatPageEntity? = null
)
