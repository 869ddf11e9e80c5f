/*
 * Groups a count, a filter and a list, which default to zero, a no-argument NewMemberFilterData
 * and an empty list.
 */
package com.zaldebex.global.common_model.history

data class NewMemberResultData(
    val cnt: Int = 0,
    val filter: NewMemberFilterData = NewMemberFilterData(),
    val list: List<NewMemberListResponseData> = listOf()
)
