package com.zaldebex.global.core.entities.common

import com.zaldebex.global.common_model.RestApiCommonData

/** The reply to the app stay-time report (api/v2/stay/ins). */
data class AppStayTimeEntity(
    override val code: String = "",
    override val description: String = "",
    val result: Any? = null
) : RestApiCommonData
