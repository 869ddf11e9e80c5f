package com.zaldebex.global.core.model.core_message_chat_model

/**
 * 채팅 전송 성공 메시지
 * @param msgNo = 메시지 번호
 * @param insDate = 전송 날짜
 */
data class MessageModel(
    val msgNo: Int?,
    val insDate: Long?,
    val msgEtc: MessageChatEtcModel?
)
