/*
 * Wraps a profile result together with the code and description that RestApiCommonData requires.
 */
package com.zaldebex.global.common_model.profile

import com.zaldebex.global.common_model.RestApiCommonData

data class ProfileResponseData(
    override val code: String = "",
    override val description: String = "",
    val result : ProfileResultData
) : RestApiCommonData
