package com.zaldebex.global.common_model.user

/**
 * Every field is nullable, so id and orderNumber may be absent; representativeYn is a string flag.
 */
data class MediaEntity(
    val id: Int? = null,                           // 미디어 ID
    val url: String? = null,                       // 미디어 URL
    val thumbnailUrl: String? = null,              // 썸네일 URL
    val type: String? = null,                      // 미디어 타입
    val representativeYn: String? = null,          // 대표 여부
    val orderNumber: Int? = null                   // 순서 번호
)
