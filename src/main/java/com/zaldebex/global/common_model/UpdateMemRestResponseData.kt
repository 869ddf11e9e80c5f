package com.zaldebex.global.common_model

/**
 * 클래스 정보 UpdateMemRestResponseData
 * 회원 휴식 등록/해제 응답 데이터
 */
data class UpdateMemRestResponseData (
    override val code: String,
    override val description: String,
    val result: Int
) : RestApiCommonData
