package com.zaldebex.global.core.entities.profile_other

import com.zaldebex.global.core.entities.common.MemberEntity

/**
 * The reply of api/v2/profile/other: the envelope, and the member whose profile is opened.
 */
data class OtherProfileEntity(
    val code: String? = null,
    val description: String? = null,
    val result: MemberEntity? = null
)
