package com.zaldebex.global.common_model

/** The device status check's reply (api/v3/device/status). */
data class CheckDeviceStatusResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: Any? = null
) : RestApiCommonData
