package com.zaldebex.global.core.entities.join

/**
 * The answer of profile/registerV2: a result code, 1 when the profile items were stored.
 */
data class ProfileRegisterEntity(
    val code: Int = 0,
    val description: String? = null
)
