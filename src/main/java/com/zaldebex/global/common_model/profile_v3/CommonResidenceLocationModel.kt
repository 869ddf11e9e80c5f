/*
 * Read-only residence contract: six non-null text fields for country, location and continent, with
 * their codes and detail, plus a nullable timezone and weather.
 */
package com.zaldebex.global.common_model.profile_v3

/**
 * Residence of a member, shared by the profile, map and home models; timezone and weather may be absent.
 */
interface CommonResidenceLocationModel {
    val country: String
    val countryCode: String
    val location: String
    val locationCode: String
    val continent: String
    val continentDetail: String
    val timezone: String?
    val weather: CommonWeatherModel?
}
