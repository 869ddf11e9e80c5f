/*
 * One message-box row. Besides the row toMessageBoxItemModel builds from the server, the companion
 * builds a row straight from a socket chat message, so a conversation can be shown from that
 * message alone.
 */
package com.zaldebex.global.core.model.core_message_box_model

import com.zaldebex.global.common_model.message.ReceiveMessageChatData

/**
 * A conversation in the message box: its partner, its last message and its counters.
 */
data class MessageBoxItemModel(
    val member: MessageBoxMemberModel,
    val msgNo: Int,
    val msgSendTypeNo: Int,
    val msgTypeNo: Int,
    val msgCont: String,
    val lastMsgDate: Long,
    val noReadTotCnt: Int,
    val mySendMsgCnt: Int,
    val myRcvMsgCnt: Int
) {
    /**
     * msgSendTypeNo and msgTypeNo hold the enums' ids rather than the enums. lastMsgDate takes the
     * message's insDate, and both message counters are copied from the socket data as they are.
     */
    companion object {
        /**
         * The conversation a socket message opens with a partner not yet in the box; noReadTotCnt
         * is 1 for a received message and 0 for one the member sent.
         */
        fun toMessageItem(data: ReceiveMessageChatData, noReadTotCnt: Int): MessageBoxItemModel =
            MessageBoxItemModel(
                member = MessageBoxMemberModel(memNo = data.ptrMemNo, nickName = data.ptrMemNick, gender = data.gender),
                msgNo = data.msgNo,
                msgSendTypeNo = data.messageSendType.id,
                msgTypeNo = data.messageType.id,
                msgCont = data.msgCont,
                lastMsgDate = data.insDate,
                noReadTotCnt = noReadTotCnt,
                mySendMsgCnt = data.mySendMsgCnt,
                myRcvMsgCnt = data.myRcvMsgCnt
            )
    }
}
