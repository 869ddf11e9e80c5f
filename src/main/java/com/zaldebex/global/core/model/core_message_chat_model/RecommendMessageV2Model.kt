/*
 * Pairs a response code and description with a RecommendMessagesV2Model result.
 */
package com.zaldebex.global.core.model.core_message_chat_model

data class RecommendMessageV2Model(
    val code: String,
    val result: RecommendMessagesV2Model,
    val description: String
)
