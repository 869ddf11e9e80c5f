package com.zaldebex.global.common_model.history

import com.zaldebex.global.common_model.RestApiCommonData

/****************************************************************************
 * code, description 을 포함한 데이터 구조
 *
 ****************************************************************************/
data class VideoChatLogListResponseData(
    override val code: String,
    override val description: String,
    val result: List<VideoChatLogItemResponseData>
): RestApiCommonData
