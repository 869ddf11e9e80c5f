/*
 * Checks the message box mappers. A server page of conversations becomes a page model whose items
 * keep only the member's number, nickname and gender. A page with no list maps to an empty list,
 * and a chat message from the socket becomes a box item for the partner.
 */
package com.zaldebex.global.core.model.core_message_box_model

import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import com.zaldebex.global.core.entities.common.MemberEntity
import com.zaldebex.global.core.entities.message_box.MessageBoxEntity
import com.zaldebex.global.core.entities.message_box.MessageBoxItemEntity
import com.zaldebex.global.core.entities.message_box.MessageBoxPageEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class MessageBoxMapperTest {

    @Test
    fun aPageOfConversationsAndANewPartnersSocketMessageBecomeBoxItems() {
        // The code is the string "1"; the single item carries its counts and the last message.
        val page = MessageBoxEntity(
            code = "1",
            result = MessageBoxPageEntity(
                cnt = 1, isLastPage = true,
                list = listOf(
                    MessageBoxItemEntity(
                        member = MemberEntity(memNo = 4, nickName = "Ann", gender = "f"), msgNo = 10, msgSendTypeNo = 0,
                        msgTypeNo = 0, msgCont = "hi", lastMsgDate = 1_700_000_000, noReadTotCnt = 2, mySendMsgCnt = 1, myRcvMsgCnt = 3
                    )
                )
            )
        ).toMessageBoxModel()
        // Only memNo, nickName and gender survive in the member model.
        assertEquals(MessageBoxMemberModel(4, "Ann", "f"), page.result.list.single().member)
        // A page entity with no list maps to an empty list, not null.
        assertEquals(MessageBoxPageModel(1, true, emptyList()), MessageBoxPageEntity(cnt = 1, isLastPage = true).toMessageBoxPageModel())

        val socket = ReceiveMessageChatData(
            memNo = 1, ptrMemNo = 8, ptrMemNick = "Bo", gender = "m", msgNo = 11, msgType = 10, msgCont = "gif",
            sendType = 0, insDate = 1_700_000_100, mediaCnt = 0, country = "KR", countryCode = "KR", location = "Seoul",
            noReadCnt = 1, mySendMsgCnt = 0, myRcvMsgCnt = 1
        )
        // The item's member is the partner (ptrMemNo 8, Bo), not memNo 1, and msgType 10 and
        // sendType 0 become the Gif and Receiver ids.
        val item = MessageBoxItemModel.toMessageItem(socket, 1)
        assertEquals(MessageBoxMemberModel(8, "Bo", "m"), item.member)
        assertEquals(MessageType.Gif.id, item.msgTypeNo)
        assertEquals(MessageSendType.Receiver.id, item.msgSendTypeNo)
        // noReadTotCnt is 1, matching the payload's noReadCnt.
        assertEquals(1, item.noReadTotCnt)
    }
}
