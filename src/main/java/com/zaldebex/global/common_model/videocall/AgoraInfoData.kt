package com.zaldebex.global.common_model.videocall

/**
 * 아고라 채널 생성에 필요한 정보
 * @param appID 어플리케이션 아이디
 * @param channelName 채널 이름
 * @param token token
 * */
data class AgoraInfoData(
    val appID: String = "",
    val channelName: String = "",
    val token: String = ""
)
