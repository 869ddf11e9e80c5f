/*
 * A two-level reply: an envelope around one place's location fields, every one kept as a nullable
 * string.
 */
package com.zaldebex.global.core.entities.join

/**
 * The answer of placeDetail and reverseGeocoding: one place's codes, names and coordinates.
 */
data class LocationInfoEntity(
    val code: String? = null,
    val description: String? = null,
    val result: LocationInfoResultEntity? = null
)

/**
 * Coordinates arrive as strings, so callers must parse longitude and latitude themselves. The L
 * and M fields each pair a code with a name.
 */
data class LocationInfoResultEntity(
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
