package com.zaldebex.global.common_model.home

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer of api/getSwipeMemListV3: the members of the up/down cards.
 */
data class SwipeListResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: UserListData = UserListData()
) : RestApiCommonData
