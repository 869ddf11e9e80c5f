/*
 * Pairs a count with a list of user info entries.
 */
package com.zaldebex.global.common_model.home

import com.zaldebex.global.common_model.UserInfoData

data class UserListData(
    val cnt: Int = 0,
    var list: List<UserInfoData> = emptyList()
)
