/*
 * Wraps a list of RecommendMessagesItemV2Model entries, each pairing autoSlct with autoText.
 */
package com.zaldebex.global.core.model.core_message_chat_model

data class RecommendMessagesV2Model(
    val list: List<RecommendMessagesItemV2Model>
)
