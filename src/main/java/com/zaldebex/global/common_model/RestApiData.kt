package com.zaldebex.global.common_model

/**
 * A status check's reply (member status, profile share); holds the code until one arrives.
 */
data class RestApiData(
    override val code: String = "",
    override val description: String = ""
) : RestApiCommonData
