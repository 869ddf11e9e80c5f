/*
 * The certify reply and its payload; result stays null when the reply carries none, so connectKey
 * is reached through two nullable steps.
 */
package com.zaldebex.global.common_model.join

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer of certify/send and certify/prove; a proved code gives the connectKey.
 */
data class PhAuthCertifyResponse(
    override val code: String,
    val result: PhAuthCertifyData? = null,
    override val description: String
) : RestApiCommonData

data class PhAuthCertifyData(
    val connectKey: String? = null
)
