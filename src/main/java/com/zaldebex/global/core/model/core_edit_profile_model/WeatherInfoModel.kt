/*
 * Flattens a weather reply into its code plus the result's timezone and weather.
 */
package com.zaldebex.global.core.model.core_edit_profile_model

import com.zaldebex.global.common_model.main.CommonWeather
import com.zaldebex.global.core.entities.profile_my.WeatherInfoEntity

/**
 * The weather of a place the member picked (WeatherInfoUseCase.fetchWeatherInfo): the reply's code, the place's
 * time zone and weather (absent when unknown).
 */
data class WeatherInfoModel(
    val code: String,
    val timezone: String?,
    val weather: CommonWeather?
)

/**
 * A null result leaves both timezone and weather null. The code is copied exactly as the entity
 * holds it.
 */
fun WeatherInfoEntity.toWeatherInfoModel(): WeatherInfoModel =
    WeatherInfoModel(code = code, timezone = result?.timezone, weather = result?.weather)
