/*
 * Map profile reply wrapping a member, plus a code and description, all nullable.
 */
package com.zaldebex.global.core.entities.map

import com.zaldebex.global.core.entities.common.MemberEntity

data class MapProfileEntity(
    val code: String? = null,
    val description: String? = null,
    val result: MemberEntity? = null
)
