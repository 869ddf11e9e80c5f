package com.zaldebex.global.core.entities.message_chat

/**
 * Data class representing the structure of the recommend message V2 response.
 *
 * @property code The response code.
 * @property result The recommended message items from the response.
 * @property description A description providing additional information about the response.
 */
data class RecommendMessageV2Entity(
    val code: String? = null,                           // The response code.
    val result: RecommendMessagesV2Entity? = null,      // The recommended messages in the V2 format.
    val description: String? = null                      // Additional information about the response.
)
