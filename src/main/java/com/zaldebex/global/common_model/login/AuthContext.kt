/*
 * Holds a member's login and key data; every field is nullable and defaults to null, so callers
 * may set any subset.
 */
package com.zaldebex.global.common_model.login

/**
 * As a data class, equality and copy() cover all ten fields.
 */
data class AuthContext(
    val memNo: Int? = null,
    val memId: String? = null,
    val memSlct: String? = null,
    val firstLoginYn: String? = null,
    val todayLoginYn: String? = null,
    val lastLoginDate: String? = null,
    val isProfile: Boolean? = null,
    val uniqueCode: String? = null,
    val sessKey: String? = null,
    val apiKey: String? = null
)
