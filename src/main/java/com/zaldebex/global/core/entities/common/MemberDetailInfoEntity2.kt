package com.zaldebex.global.core.entities.common

/**
 * Result of the member info call made for the api key: the member itself.
 */
data class MemberDetailInfoEntity2(
    val member: MemberEntity? = null
)
