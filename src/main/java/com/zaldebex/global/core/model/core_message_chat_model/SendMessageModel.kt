package com.zaldebex.global.core.model.core_message_chat_model

/**
 * 채팅 전송 응답
 * @param code = 응답 코드
 * @param description = 설명
 * @param result = 성공 결과
 */
data class SendMessageModel(
    val code: Int,
    val description: String?,
    val result: MessageModel?
)
