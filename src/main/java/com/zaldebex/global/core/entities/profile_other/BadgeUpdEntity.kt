package com.zaldebex.global.core.entities.profile_other

/**
 * The reply of the like and up/down badge read marks: the envelope only.
 */
data class BadgeUpdEntity(
    val code: String? = null,
    val description: String? = null
)
