package com.zaldebex.global.common_model

/**
 * The reply of api/getMapLocData: the envelope only (no caller reads more of it).
 */
data class MapLocResponseData(
    override val code: String = "",
    override val description: String = ""
) : RestApiCommonData
