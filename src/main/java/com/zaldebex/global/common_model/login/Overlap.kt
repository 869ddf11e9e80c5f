package com.zaldebex.global.common_model.login

/**
 * 기 가입 되어 있는 회원 확인
 */
data class Overlap(
    val memId: String? = null,
    val memNick: String? = null,
    val memSlct: String? = null,
    val memSex: String? = null,
    val memAge: Int? = null,
    val profileImg: String? = null
)
