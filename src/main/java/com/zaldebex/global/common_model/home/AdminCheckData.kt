package com.zaldebex.global.common_model.home

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer of api/insMemAdvCaution, as HomeService declares it; its callers read only the code.
 */
data class AdminCheckData(
    override val code: String = "",
    override val description: String = ""
) : RestApiCommonData
