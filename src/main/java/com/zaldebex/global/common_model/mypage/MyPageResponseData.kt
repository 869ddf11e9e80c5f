package com.zaldebex.global.common_model.mypage

import com.zaldebex.global.common_model.RestApiCommonData

/** The my-page reply (api/v2/mypage/info). */
data class MyPageResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: Any? = null
) : RestApiCommonData
