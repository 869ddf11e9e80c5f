/*
 * Wraps a JoinCheckData result with the common response code and description.
 */
package com.zaldebex.global.common_model.join

import com.zaldebex.global.common_model.RestApiCommonData

data class JoinCheckResponse(
    override val code: String,
    val result: JoinCheckData,
    override val description: String
): RestApiCommonData
