/*
 * An envelope whose result nests the restored number.
 */
package com.zaldebex.global.core.entities.profile

/**
 * The answer to taking back a down; result carries the restored down's number.
 */
data class RestoreDownEntity(
    val code: String? = null,
    val result: RestoreDownResultEntity? = null,
    val description: String? = null
)

/**
 * restoreDownNo stays null when the server leaves it out.
 */
data class RestoreDownResultEntity(
    val restoreDownNo: Int? = null
)
