package com.zaldebex.global.core.entities.message_chat

/**
 * Data class representing a collection of recommended message phrases.
 *
 * @property wordsList A list of recommended message phrases. Defaults to an empty list.
 */
data class RecommendMessagesEntity(
    val wordsList: List<String> = emptyList()  // List of suggested message phrases.
)
