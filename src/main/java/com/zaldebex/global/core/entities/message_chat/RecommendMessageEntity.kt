package com.zaldebex.global.core.entities.message_chat

/**
 * Data class representing the structure of a recommend message response.
 *
 * @property code The response code.
 * @property result The result of the recommend message, containing message data.
 * @property description A description providing additional information about the response.
 */
data class RecommendMessageEntity(
    val code: String? = null,                           // The response code.
    val result: RecommendMessagesEntity? = null,        // The result containing the recommend message data.
    val description: String? = null                     // Additional information about the response.
)
