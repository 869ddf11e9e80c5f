/*
 * Wraps a list of visit records with the code and description RestApiCommonData requires.
 */
package com.zaldebex.global.common_model.history

import com.zaldebex.global.common_model.RestApiCommonData

data class VisitLogListResponseData(
    override val code: String,
    override val description: String,
    val result: List<VisitLogItemResponseData>
) : RestApiCommonData
