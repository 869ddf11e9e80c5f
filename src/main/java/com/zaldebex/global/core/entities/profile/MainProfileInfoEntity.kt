package com.zaldebex.global.core.entities.profile

import com.zaldebex.global.core.entities.common.MemberEntity

/**
 * The answer of a member's profile lookup (the map's `v2/map/info`, the profile's main info): one
 * member, null when the lookup found none.
 */
data class MainProfileInfoEntity(
    val code: String? = null,
    val description: String? = null,
    val result: MemberEntity? = null
)
