/*
 * Wraps a response code and description around one member's detail result.
 */
package com.zaldebex.global.core.entities.common

data class MemberInfoEntity(
    val code: String? = null,
    val description: String? = null,
    val result: MemberDetailInfoEntity? = null
)
