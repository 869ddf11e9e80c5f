package com.zaldebex.global.core.entities.message_chat

/**
 * Data class representing an individual recommended message item.
 *
 * @property autoSlct The auto-selection value of the message.
 * @property autoText The text of the recommended message.
 */
data class RecommendMessagesItemV2Entity(
    val autoSlct: Int? = null,                              // The auto-selection value of the message.
    val autoText: String? = null                            // The text of the recommended message.
)
