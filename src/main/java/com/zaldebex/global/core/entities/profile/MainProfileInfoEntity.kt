package com.zaldebex.global.core.entities.profile

import com.zaldebex.global.core.entities.common.MemberEntity

/**
 * The reply of api/v2/main/info: the envelope and the member shown.
 */
data class MainProfileInfoEntity(
    val code: String? = null,
    val description: String? = null,
    val result: MemberEntity? = null
)
