package com.zaldebex.global.common_model.profile

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The reply of api/profileMsgBadgeSel: the envelope only (no caller reads more of it).
 */
data class ProfileMsgBadgeResponseData(
    override val code: String = "",
    override val description: String = ""
) : RestApiCommonData
