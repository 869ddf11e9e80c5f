/*
 * Holds the cnt value and the decoded message list; cnt is its own field and is not computed from
 * the list's size.
 */
package com.zaldebex.global.common_model.message

import com.google.gson.annotations.SerializedName

data class MsgListResultData(
    @SerializedName("cnt")
    val cnt: Int,
    @SerializedName("list")
    val list: List<MsgItemResponseData> = emptyList()
)
