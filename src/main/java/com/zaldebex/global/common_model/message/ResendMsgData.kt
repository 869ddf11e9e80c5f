/*
 * Keeps a resendId string and message text together as one plain value.
 */
package com.zaldebex.global.common_model.message

data class ResendMsgData(
    val resendId: String,
    val msgCont: String
)
