package com.zaldebex.global.common_model

/** The subscription check's reply (api/subscribeCheck). */
data class CheckSubscribeResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: Any? = null
) : RestApiCommonData
