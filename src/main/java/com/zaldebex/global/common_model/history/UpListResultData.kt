/*
 * Holds two counts that default to zero and a list of UpListDataInfo that defaults to empty.
 */
package com.zaldebex.global.common_model.history

data class UpListResultData(
    val badgeCnt: Int = 0,
    val cnt: Int = 0,
    val data: List<UpListDataInfo> = listOf()
)
