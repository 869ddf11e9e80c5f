package com.zaldebex.global.common_model.history

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * 1:1 화상채팅(최신 영상채팅 기록)
 */
data class VideoChatHistoryListResponseData(
    override val code: String,
    override val description: String,
    val result: VideoChatHistoryListResultData
) : RestApiCommonData
