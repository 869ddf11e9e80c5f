package com.zaldebex.global.common_model.home

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer of api/v2/msg/badge/sel: the count of new notices, absent when there is none.
 */
data class NewNoticeResponseDataV2(
    override val code: String = "",
    override val description: String = "",
    val result: NewNoticeV2? = null
) : RestApiCommonData
