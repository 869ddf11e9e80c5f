/*
 * Read-only weather contract of three text fields; isValid tests only icon and temperature, so a
 * blank id still passes.
 */
package com.zaldebex.global.common_model.profile_v3

/**
 * Weather at a residence, shared by the profile, map and home models.
 */
interface CommonWeatherModel {
    val id: String
    val icon: String
    val temperature: String
}

/** Whether there is weather to show: an icon and a temperature. */
fun CommonWeatherModel.isValid(): Boolean = icon.isNotBlank() && temperature.isNotBlank()
