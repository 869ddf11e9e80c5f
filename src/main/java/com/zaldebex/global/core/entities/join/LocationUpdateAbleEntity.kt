/*
 * An envelope with the permission flag nested one level down.
 */
package com.zaldebex.global.core.entities.join

/**
 * The answer of check/locUpd: whether the member may change the residence now ("Y" or "N").
 */
data class LocationUpdateAbleEntity(
    val code: String? = null,
    val description: String? = null,
    val result: LocationUpdateAbleResultEntity? = null
)

/**
 * The flag stays a raw string. When result or the flag is null, the caller must choose a default.
 */
data class LocationUpdateAbleResultEntity(
    val locUpdAbleYn: String? = null
)
