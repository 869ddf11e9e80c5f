package com.zaldebex.global.common_model

/**
 * The partner's local time, weather icon and temperature that the message room's header shows, with
 * which of them to show and the weather icon's end margin.
 */
data class UserTzWtTpData(
    var time: String,
    val weatherRes: Int,
    val temperature: String,
    val isTime: Boolean,
    val isWeather: Boolean,
    val isTemperature: Boolean,
    val imgWeatherMarginEnd: Float,
)
