package com.zaldebex.global.common_model.home

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer of api/getMainListV5: the home's member list; code "1" carries it.
 */
data class MainListResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: UserListData = UserListData()
) : RestApiCommonData
