package com.zaldebex.global.common_model.home

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer of api/getProfileCheck, as HomeService declares it; its callers read only the code.
 */
data class ProfileCheckResponseData(
    override val code: String = "",
    override val description: String = ""
) : RestApiCommonData

/**
 * The repository hands the answer on as its callers read it.
 */
fun ProfileCheckResponseData.asExternalModel(): ProfileCheckResponseData = this
