package com.zaldebex.global.common_model

/**
 * A reply that carries nothing beyond the shared envelope; code "1" is a success.
 */
data class RestApiResponseData(
    override val code: String = "",
    override val description: String = ""
) : RestApiCommonData
