package com.zaldebex.global.common_model.join

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer of verity/phone: whether a member already holds the phone number.
 */
data class PhAuthVerityResponse(
    override val code: String,
    val result: JoinCheckData? = null,
    override val description: String
) : RestApiCommonData
