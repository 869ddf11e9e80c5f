package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName

/**
 * 서버 JSON 매핑 (공통): list + totalCnt
 */
data class LikeSwipeListResultData(
    @SerializedName("totalCnt") val totalCnt: Int,
    @SerializedName("newBadge") val newBadge:String,
    @SerializedName("list") val list: List<LikeSwipeListItemResponseData>
)
