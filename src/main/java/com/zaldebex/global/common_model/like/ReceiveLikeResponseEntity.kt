package com.zaldebex.global.common_model.like

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * 서버로 부터 받은 데이터 respoonse 처리는 RestApiCommonData 를 상속받는다
 */
data class ReceiveLikeResponseEntity(
    override val code: String = "",
    override val description: String = "",
    val result: ReceiveLikeResultEntity
): RestApiCommonData
