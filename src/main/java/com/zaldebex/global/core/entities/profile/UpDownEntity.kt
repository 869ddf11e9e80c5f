/*
 * code and resultCode are read separately: code is a string, while resultCode is an Int.
 */
package com.zaldebex.global.core.entities.profile

/**
 * The answer to an up or down on a profile: code "1" carries a result, whose resultCode 1 is
 * recorded, 2 a match (matchSlct), -3 to -5 blocked.
 */
data class UpDownEntity(
    val code: String? = null,
    val result: UpDownResultEntity? = null,
    val description: String? = null
)

/**
 * matchSlct stays a raw string, and both fields may be null.
 */
data class UpDownResultEntity(
    val resultCode: Int? = null,
    val matchSlct: String? = null
)
