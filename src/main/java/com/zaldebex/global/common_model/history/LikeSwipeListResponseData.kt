package com.zaldebex.global.common_model.history

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * 서버 Response
 */
data class LikeSwipeListResponseData(
    override val code: String,
    override val description: String,
    val result: LikeSwipeListResultData
): RestApiCommonData
