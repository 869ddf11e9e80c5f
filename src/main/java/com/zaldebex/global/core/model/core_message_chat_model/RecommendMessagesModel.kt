package com.zaldebex.global.core.model.core_message_chat_model

/**
 * 추천 대화 데이터
 * @param wordsList = 추천 대화 리스트
 */
data class RecommendMessagesModel(
    val wordsList: List<String>
)
