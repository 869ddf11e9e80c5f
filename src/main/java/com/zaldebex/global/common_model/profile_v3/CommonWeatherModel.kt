package com.zaldebex.global.common_model.profile_v3

/**
 * Weather at a residence, shared by the profile, map and home models.
 */
interface CommonWeatherModel {
    val id: String
    val icon: String
    val temperature: String
}
