package com.zaldebex.global.common_model

/** The address check's reply (api/checkMyIp): the caller's IP address as the server sees it. */
data class MyIpResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: String? = null
) : RestApiCommonData
