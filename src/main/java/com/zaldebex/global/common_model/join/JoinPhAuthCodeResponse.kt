/*
 * Wraps a JoinPhAuthCodeData result with the common response code and description.
 */
package com.zaldebex.global.common_model.join

import com.zaldebex.global.common_model.RestApiCommonData

data class JoinPhAuthCodeResponse(
    override val code: String,
    val result: JoinPhAuthCodeData,
    override val description: String
) : RestApiCommonData
