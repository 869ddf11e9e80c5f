/*
 * Holds a residence's country, location and continent values with their codes; timezone and
 * weather may be null.
 */
package com.zaldebex.global.core.model.core_profile_model

data class OtherProfileResidenceLocationModel(
    val country: String,
    val countryCode: String,
    val location: String,
    val locationCode: String,
    val continent: String,
    val continentDetail: String,
    val timezone: String?,
    val weather: OtherProfileWeatherModel?,
)
