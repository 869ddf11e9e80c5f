package com.zaldebex.global.core.model.core_message_chat_model

/**
 * 추천 대화 데이터
 */
data class RecommendMessagesItemV2Model(
    val autoSlct: Int,
    val autoText: String
)
