/*
 * Parses one page of the message box: an envelope, a page with paging fields, and one item per
 * conversation with the partner as a MemberEntity.
 */
package com.zaldebex.global.core.entities.message_box

import com.zaldebex.global.core.entities.common.MemberEntity

/**
 * One page of the message box as getMessages answers it; every field may be absent.
 */
data class MessageBoxEntity(
    val code: String? = null,
    val description: String? = null,
    val result: MessageBoxPageEntity? = null
)

/**
 * list holds only this page, and cnt is not checked against its size. A null isLastPage gives no
 * answer, so callers must choose a default before paging further.
 */
data class MessageBoxPageEntity(
    val cnt: Int? = null,
    val isLastPage: Boolean? = null,
    val list: List<MessageBoxItemEntity>? = null
)

/**
 * A conversation: the partner, the last message (number, send type and message type ids, text,
 * date) and the counters.
 */
data class MessageBoxItemEntity(
    val member: MemberEntity? = null,
    val msgNo: Int? = null,
    val msgSendTypeNo: Int? = null,
    val msgTypeNo: Int? = null,
    val msgCont: String? = null,
    val lastMsgDate: Long? = null,
    val noReadTotCnt: Int? = null,
    val mySendMsgCnt: Int? = null,
    val myRcvMsgCnt: Int? = null
)
