/*
 * Wraps the common code/description envelope and adds isSuccess, worked out on each read: code "1"
 * gives true, while "" or "0" give false.
 */
package com.zaldebex.global.common_model.profile_v2

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The answer to a block ("i") or dislike ("d") from a profile; code "1" is done.
 */
data class SendBlockResponseData(
    override val code: String = "",
    override val description: String = ""
) : RestApiCommonData {
    val isSuccess: Boolean
        get() = code == "1"
}
