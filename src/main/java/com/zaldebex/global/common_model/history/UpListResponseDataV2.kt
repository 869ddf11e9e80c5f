/*
 * Adds an UpListResultData to RestApiCommonData's code and description, and by default that result
 * has zero counts and an empty list.
 */
package com.zaldebex.global.common_model.history

import com.zaldebex.global.common_model.RestApiCommonData

data class UpListResponseDataV2(
    override val code: String,
    override val description: String,
    val result: UpListResultData = UpListResultData(),
) : RestApiCommonData
