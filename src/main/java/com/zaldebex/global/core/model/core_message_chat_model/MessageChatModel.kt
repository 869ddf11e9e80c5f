package com.zaldebex.global.core.model.core_message_chat_model

/**
 * The reply to a chat page request; code "1" is a success.
 */
data class MessageChatModel(
    val code: String,
    val description: String?,
    val result: MessageChatPageModel
)
