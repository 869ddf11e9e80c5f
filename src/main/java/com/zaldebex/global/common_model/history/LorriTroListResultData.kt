package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName

/**
 * newBadge arrives as a String here, while LorriTroListData holds it as a Boolean.
 */
data class LorriTroListResultData(
    @SerializedName("cnt")
    val cnt: Int,
    @SerializedName("newBadge")
    val newBadge: String,
    @SerializedName("list")
    val list: List<LorriTroItemResponseData>
)
