package com.zaldebex.global.core.entities.profile_my

import com.zaldebex.global.common_model.RestApiCommonData
import com.zaldebex.global.common_model.main.CommonWeather

/** The weather reply (api/v2/weather/info). */
data class WeatherInfoEntity(
    override val code: String = "",
    override val description: String = "",
    val result: WeatherInfoResultEntity? = null
) : RestApiCommonData

/** A place's time zone and weather, each absent when unknown. */
data class WeatherInfoResultEntity(
    val timezone: String? = null,
    val weather: CommonWeather? = null
)
