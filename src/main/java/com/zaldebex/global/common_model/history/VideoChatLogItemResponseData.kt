package com.zaldebex.global.common_model.history

/**************************************************************************
 * 채팅 상세 정보
 *
 *
 **************************************************************************/
data class VideoChatLogItemResponseData(
    val memNo: Int,
    val gender: String,
    val videoSlct: String,
    val videoSlctStr: String,
    val videoTime: Int,
    val updDate: Long,
)
