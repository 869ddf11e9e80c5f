package com.zaldebex.global.common_model.message

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The reply of getSwipeMemProc: the members of the up list.
 */
data class UpListResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: List<UpListMemData> = emptyList()
) : RestApiCommonData
