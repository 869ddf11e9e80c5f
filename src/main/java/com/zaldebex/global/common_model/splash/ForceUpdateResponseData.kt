package com.zaldebex.global.common_model.splash

import com.zaldebex.global.common_model.RestApiCommonData

/** The version check's reply (api/forceUpdate): the common envelope, code "1" on success. */
data class ForceUpdateResponseData(
    override val code: String = "",
    override val description: String = ""
) : RestApiCommonData
