package com.zaldebex.global.common_model.history

/**
 * A loaded page of new members: whether it is the first page (result), the total count, the
 * server's filter and the rows with their day headers.
 */
data class NewMemberListData(
    val result: Boolean,
    val cnt: Int,
    val filter: NewMemberFilterData,
    val memberList: List<NewMemberItemData>
)
