package com.zaldebex.global.common_model.profile_v2

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer of checkBlock: result "x" or "p" leads to a block, any other value to a dislike;
 * it may be absent.
 */
data class CheckBlockResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: String? = null
) : RestApiCommonData
