/*
 * Wraps a recommended-word list together with the code and description that RestApiCommonData
 * requires.
 */
package com.zaldebex.global.common_model.message

import com.zaldebex.global.common_model.RestApiCommonData

data class RecommendWordResponseData(
    override val code: String,
    override val description: String,
    val result : RecommendWordListData
) : RestApiCommonData
