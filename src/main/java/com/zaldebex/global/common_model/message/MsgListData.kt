/*
 * Pairs a list of MsgItemData with the lastMsgNo value carried alongside it.
 */
package com.zaldebex.global.common_model.message

data class MsgListData(
    val lastMsgNo: String,
    val msgList: List<MsgItemData>
)
