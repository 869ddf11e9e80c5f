package com.zaldebex.global.common_model.home

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * 매치되었을때 데이터
 */
data class SwipeMatchResponseData(
    override val code: String,
    override val description: String,
    val result: Int,
) : RestApiCommonData
