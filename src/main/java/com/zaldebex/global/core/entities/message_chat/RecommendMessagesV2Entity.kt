package com.zaldebex.global.core.entities.message_chat

/**
 * Data class representing a collection of recommended messages.
 *
 * @property list A list of recommended message items. Defaults to an empty list.
 */
data class RecommendMessagesV2Entity(
    val list: List<RecommendMessagesItemV2Entity> = emptyList()  // List of recommended message items.
)
