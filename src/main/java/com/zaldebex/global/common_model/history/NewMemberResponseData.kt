/*
 * Wraps a NewMemberResultData with the code and description that RestApiCommonData requires.
 */
package com.zaldebex.global.common_model.history

import com.zaldebex.global.common_model.RestApiCommonData

data class NewMemberResponseData(
    override val code: String,
    override val description: String,
    val result: NewMemberResultData
) : RestApiCommonData
