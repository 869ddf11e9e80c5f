package com.zaldebex.global.common_model

/**
 * The member's GPS fix and its address as the geocoder names it: country code and name, then the
 * region, sub-region and locality (each "" when unknown), as updateGps sends them.
 */
data class UserLocationData(
    val gpsLCode: String = "",
    val gpsLName: String = "",
    val gpsMName: String = "",
    val gpsDetail1: String = "",
    val gpsDetail2: String = "",
    val latitude: Double,
    val longitude: Double
)
