package com.zaldebex.global.common_model.join

/**
 * A place picked in the join flow (residence or birthplace); empty until a place is chosen.
 */
data class PlaceResultData(
    val placeId: String = "",
    val locLCode: String = "",
    val locLName: String = "",
    val locMCode: String = "",
    val locMName: String = "",
    val locDetail1: String = "",
    val locDetail2: String = "",
    val longitude: String = "",
    val latitude: String = "",
    val transCountry: String = "",
    val transLocation: String = "",
    val administrativeAreaName: String = "",
    val countryName: String = ""
)
