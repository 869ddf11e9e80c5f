package com.zaldebex.global.common_model.profile

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The reply of api/getMainListOnlyMemNoV5: the envelope only (no caller reads more of it).
 */
data class ProfileMemNoResponseData(
    override val code: String = "",
    override val description: String = ""
) : RestApiCommonData
