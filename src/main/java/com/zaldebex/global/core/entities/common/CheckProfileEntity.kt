/*
 * Keeps the usability flag inside result, so a reader goes through two nullable levels.
 */
package com.zaldebex.global.core.entities.common

/**
 * The answer of checkMyProfile: whether the app's services are usable where the member lives.
 */
data class CheckProfileEntity(
    val code: String? = null,
    val description: String? = null,
    val result: CheckProfileResultEntity? = null
)

/**
 * The flag stays a raw string, null when the server leaves it out.
 */
data class CheckProfileResultEntity(
    val serviceUsableYn: String? = null
)
