package com.zaldebex.global.common_model.profile

/**
 * One row of a profile's info list: its title, its value, how many lines it takes and whether it
 * is highlighted.
 */
data class ProfileListData(
    val listKey: String = "",
    val profileListValue: String = "",
    val line: Int = 1,
    val isHighlight: Boolean = false
)
