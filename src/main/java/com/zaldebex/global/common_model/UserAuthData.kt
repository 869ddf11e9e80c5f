package com.zaldebex.global.common_model

/**
 * 클래스 정보 UserAuthData
 */
data class UserAuthData(
    val memNo: String,
    val memId: String,
    val sessKey: String,
    val firstYn: String,
    val restFlag: Boolean
)
