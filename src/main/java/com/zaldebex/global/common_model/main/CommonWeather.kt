package com.zaldebex.global.common_model.main

/**
 * Weather at a residence as the weather boxes show it.
 */
data class CommonWeather(
    val id: String?,
    val icon: String?,
    val temperature: String?
)
