/*
 * Like-history API response: common code and description fields plus the list of history entries.
 */
package com.zaldebex.global.common_model.history

import com.zaldebex.global.common_model.RestApiCommonData

data class LikeLogListResponseData(
    override val code: String,
    override val description: String,
    val result: List<LikeLogItemResponseData>
) : RestApiCommonData {}
