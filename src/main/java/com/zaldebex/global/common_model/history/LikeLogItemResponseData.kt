package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName

/**
 * 좋아요 히스토리 정보
 */
data class LikeLogItemResponseData(
    @SerializedName("insDate")
    val insDate: Long
)
