/*
 * Describes a residence by country, location and continent names with their codes; timezone and
 * weather may be null.
 */
package com.zaldebex.global.core.model.core_edit_profile_model

data class MyProfileResidenceLocationModel(
    val country: String,
    val countryCode: String,
    val location: String,
    val locationCode: String,
    val continent: String,
    val continentDetail: String,
    val timezone: String?,
    val weather: MyProfileWeatherModel?,
)
