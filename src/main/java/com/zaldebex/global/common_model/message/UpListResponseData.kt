package com.zaldebex.global.common_model.message

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The reply of getSwipeMemProc: the members of the up list.
 */
data class UpListResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: UpListResult = UpListResult()
) : RestApiCommonData

/** One page of the up list: its members, how many there are, how many matches are unread, and atpayYn ("n" when the list shows blurred). */
data class UpListResult(
    val list: List<UpListMemData> = emptyList(),
    val totalCnt: Int = 0,
    val noreadCnt: Int = 0,
    val atpayYn: String = ""
)
