package com.zaldebex.global.core.model.core_message_chat_model

/**
 * 추천 대화 데이터
 * @param code = 메시지 응답 코드
 * @param result = 응답 결과
 * @param description = 메시지 응답 설명
 */
data class RecommendMessageModel(
    val code: String,
    val result: RecommendMessagesModel,
    val description: String
)
