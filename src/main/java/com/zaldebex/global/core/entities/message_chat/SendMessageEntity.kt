package com.zaldebex.global.core.entities.message_chat

/**
 * Data class representing the response structure when sending a message.
 *
 * @property code The response code of the message sending operation.
 * @property description A description providing additional information about the response.
 * @property result The result containing details about the message that was sent.
 */
data class SendMessageEntity(
    val code: Int? = null,                      // The response code.
    val description: String? = null,            // A message describing the response.
    val result: MessageEntity? = null           // The result containing details about the sent message.
)
