package com.zaldebex.global.common_model.videocall

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * 화상채팅 카드 정보 담은 response
 * @param code response code
 * @param description response 설명
 * @param result video call data
 * */
data class VideoCallResponseData(
    override val code: String,
    override val description: String,
    val result: VideoCallData
) : RestApiCommonData
