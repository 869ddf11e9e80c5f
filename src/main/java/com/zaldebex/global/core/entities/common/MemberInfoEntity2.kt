/*
 * Same code and description envelope, carrying a MemberDetailInfoEntity2 result instead.
 */
package com.zaldebex.global.core.entities.common

data class MemberInfoEntity2(
    val code: String? = null,
    val description: String? = null,
    val result: MemberDetailInfoEntity2? = null,
)
