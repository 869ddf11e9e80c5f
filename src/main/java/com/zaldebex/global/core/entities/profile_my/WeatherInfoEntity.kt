package com.zaldebex.global.core.entities.profile_my

import com.zaldebex.global.common_model.RestApiCommonData

/** The weather reply (api/v2/weather/info). */
data class WeatherInfoEntity(
    override val code: String = "",
    override val description: String = "",
    val result: Any? = null
) : RestApiCommonData
