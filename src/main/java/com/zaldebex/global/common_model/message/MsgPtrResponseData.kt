package com.zaldebex.global.common_model.message

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The reply of msgUserInfo: the partner of the room.
 */
data class MsgPtrResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: MsgPtrData = MsgPtrData()
) : RestApiCommonData
