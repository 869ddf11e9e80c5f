package com.zaldebex.global.common_model

/**
 * The reply of api/getMapUserData: the envelope only (no caller reads more of it).
 */
data class MapUserResponseData(
    override val code: String = "",
    override val description: String = ""
) : RestApiCommonData
