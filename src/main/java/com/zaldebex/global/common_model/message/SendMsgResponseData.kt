/*
 * The send reply and its payload; result is null when absent, and msgEtc stays a raw Gson
 * JsonObject whose shape is left to the code that reads it.
 */
package com.zaldebex.global.common_model.message

import com.google.gson.JsonObject
import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The reply of a sent message: its number and time as the server stored it, the partner's
 * status, and the stored photo's url or the message's extra data (msgEtc).
 */
data class SendMsgResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: SendMsgResultData? = null
) : RestApiCommonData

/**
 * status defaults to "0" rather than "", so a missing status reads like a failed check as
 * PtrStatusData treats "0".
 */
data class SendMsgResultData(
    val sMsgNo: String = "",
    val insDate: Long = 0,
    val status: String = "0",
    val photoUrl: String = "",
    val msgEtc: JsonObject? = null
)
