/*
 * Pairs message list items with a total count supplied separately from the list.
 */
package com.zaldebex.global.common_model.message

data class MessageListData(val list: List<MessageListItemData>, val totalCnt: Int)
