package com.zaldebex.global.common_model

/**
 * One member's saved filters, stored by AppPreferences as a JSON string per member.
 */
data class FilterData(
    val memNo: Int = 0,
    val homeFilterData: HomeFilterData? = HomeFilterData(),
    val commonFilterData: CommonFilterData = CommonFilterData()
)
