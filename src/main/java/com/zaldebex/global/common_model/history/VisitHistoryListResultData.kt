/*
 * Holds a visit history reply's result: the count, the items and newBadge, which arrives as a
 * String here but is a Boolean in VisitHistoryListData.
 */
package com.zaldebex.global.common_model.history

import com.google.gson.annotations.SerializedName

data class VisitHistoryListResultData(
    @SerializedName("cnt")
    val cnt: Int,

    @SerializedName("newBadge")
    val newBadge: String,

    @SerializedName("list")
    val list: List<VisitHistoryItemResponseData>,
)
