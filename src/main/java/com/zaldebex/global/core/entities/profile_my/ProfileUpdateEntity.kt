package com.zaldebex.global.core.entities.profile_my

/**
 * The reply of api/v2/profile/updateV2: the envelope only.
 */
data class ProfileUpdateEntity(
    val code: String? = null,
    val description: String? = null
)
