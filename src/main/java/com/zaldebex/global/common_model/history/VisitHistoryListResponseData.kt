/*
 * Wraps a visit history API reply: code and description from RestApiCommonData, plus the result
 * payload.
 */
package com.zaldebex.global.common_model.history

import com.zaldebex.global.common_model.RestApiCommonData

data class VisitHistoryListResponseData(
    override val code: String,
    override val description: String,
    val result: VisitHistoryListResultData,
) : RestApiCommonData
