package com.zaldebex.global.core.model.core_join_model

/**
 * A place's codes, names and coordinates as the location lookup returns them.
 */
data class LocationInfoResultModel(
    val placeId: String? = null,
    val locLCode: String? = null,
    val locLName: String? = null,
    val locMCode: String? = null,
    val locMName: String? = null,
    val locDetail1: String? = null,
    val locDetail2: String? = null,
    val longitude: String? = null,
    val latitude: String? = null,
    val transCountry: String? = null,
    val transLocation: String? = null
)
