package com.zaldebex.global.common_model

/**
 * A place as the GPS update sends it: country code and name, region, two finer parts, and the
 * coordinates. Missing parts are empty.
 */
data class UserLocationData(
    val gpsLCode: String = "",
    val gpsLName: String = "",
    val gpsMName: String = "",
    val gpsDetail1: String = "",
    val gpsDetail2: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
