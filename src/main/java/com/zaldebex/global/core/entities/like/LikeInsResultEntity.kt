package com.zaldebex.global.core.entities.like

/**
 * Both fields are nullable but have no defaults, so both must be passed.
 */
data class LikeInsResultEntity(
    val resultCode: Int?,      // 결과코드
    val matchSlct: String?    // 매치 여부
)
