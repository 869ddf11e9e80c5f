package com.zaldebex.global.common_model.login

/**
 * 회원차단
 */
data class BlockInfo(
    val memNo: Int? = null,
    val blockSlct: String? = null,
    val blockStartDate: String? = null,
    val blockEndDate: String? = null,
    val blockReason: String? = null,
    val blockMemYn: String? = null
)
