/*
 * Response wrapper pairing the common code and description fields with a MsgInsChkResultData
 * result.
 */
package com.zaldebex.global.common_model.message

import com.zaldebex.global.common_model.RestApiCommonData

data class MsgInsChkData(
    override val code: String,
    override val description: String,
    val result: MsgInsChkResultData,
) : RestApiCommonData
