package com.zaldebex.global.common_model.home

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer of api/getNewNoticeV1, as HomeService declares it; its callers read only the code.
 */
data class NewNoticeResponseData(
    override val code: String = "",
    override val description: String = ""
) : RestApiCommonData
