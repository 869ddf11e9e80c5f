/*
 * Groups code lists under their keys; the groups and their order come from the server as given.
 */
package com.zaldebex.global.core.entities.join

/**
 * The answer of profile/codes: each code group (GENDER, SEXUALITY, HEIGHT, ...) under its key.
 */
data class ProfileCodeListEntity(
    val code: String? = null,
    val description: String? = null,
    val result: Map<String, List<ProfileCodeEntity>>? = null
)

/**
 * orderNumber may be null, and nothing here sorts by it.
 */
data class ProfileCodeEntity(
    val code: String? = null,
    val value: String? = null,
    val orderNumber: Int? = null
)
