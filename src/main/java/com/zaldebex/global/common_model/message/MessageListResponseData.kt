/*
 * The message box reply; result defaults to an empty list with totalCnt 0, so a reply without it
 * reads as no conversations.
 */
package com.zaldebex.global.common_model.message

import com.zaldebex.global.common_model.RestApiCommonData

/**
 * The reply of getMsgBoxList: the page of conversations and how many there are in all.
 */
data class MessageListResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: MessageListResultData = MessageListResultData()
) : RestApiCommonData

data class MessageListResultData(
    val list: List<MessageListItemData.MsgBoxItem> = emptyList(),
    val totalCnt: Int = 0
)
