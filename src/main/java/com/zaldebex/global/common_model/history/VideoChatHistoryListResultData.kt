/*
 * Gson fills this from the result object of VideoChatHistoryListResponseData, mapping the JSON
 * keys cnt and list.
 */
package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName

data class VideoChatHistoryListResultData(
    @SerializedName("cnt")
    val cnt: Int,
    @SerializedName("list")
    val list: List<VideoChatHistoryItemResponseData>
)
