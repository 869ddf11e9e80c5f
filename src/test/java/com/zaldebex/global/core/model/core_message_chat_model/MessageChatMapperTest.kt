/*
 * Checks the mapping from chat entities to chat models, and the helpers that group and filter the
 * mapped messages. Entities are built with item and seconds, mapped with toMessageChatItemModel or
 * toMessageChatModel, and then compared on message type, send direction, read flag, formatted date
 * and media. Dates are built in the system time zone, so formatInsDate yields the same calendar
 * day wherever the test runs.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.user.Media
import com.zaldebex.global.core.entities.common.MediaEntity
import com.zaldebex.global.core.entities.message_chat.MessageChatEntity
import com.zaldebex.global.core.entities.message_chat.MessageChatEtcEntity
import com.zaldebex.global.core.entities.message_chat.MessageChatItemEntity
import com.zaldebex.global.core.entities.message_chat.MessageChatPageEntity
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel.Companion.showRecommendMessage
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageChatMapperTest {

    /**
     * Returns epoch seconds for an hour in March 2024 in the local zone. For example, seconds(5,
     * 9) is 5 March at 09:00, which formatInsDate shows day first as 05-03-2024.
     */
    private fun seconds(day: Int, hour: Int) =
        LocalDateTime.of(2024, 3, day, hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond()

    /**
     * Builds an entity with msgType 13, readYn "Y" and the given send type. The assertions below
     * show that these map to MessageType.Like and isRead true, and that sendType 0 maps to
     * Receiver.
     */
    private fun item(msgNo: Int, insDate: Long, sendType: Int, etc: MessageChatEtcEntity? = null) = MessageChatItemEntity(
        msgType = 13, msgCont = "hi", ptrMemNo = 9, insDate = insDate, readYn = "Y", msgEtc = etc,
        msgNo = msgNo, sendType = sendType, memNo = 3, msgLang = "en", myMsgCont = "", delYn = "n"
    )

    @Test
    fun aChatPageMapsItsMessagesWithTheLikedMediaByType() {
        val page = MessageChatEntity(
            code = "1",
            result = MessageChatPageEntity(
                cnt = 2,
                list = listOf(
                    item(1, seconds(5, 9), 0, MessageChatEtcEntity(media = MediaEntity(url = "p", blurUrl = "b", type = "photo"))),
                    item(2, seconds(5, 14), 0, MessageChatEtcEntity(media = MediaEntity(url = "v", thumbnailUrl = "t", type = "video")))
                )
            )
        ).toMessageChatModel()

        val first = page.result.list[0]
        assertEquals(MessageType.Like, first.messageType)
        assertEquals(MessageSendType.Receiver, first.messageSendType)
        assertTrue(first.isRead)
        assertFalse(first.isLoading)
        assertEquals("05-03-2024", first.formatInsDate)
        assertEquals(Media.Photo(url = "p", blurUrl = "b"), first.msgEtc!!.media!!.media)
        assertEquals(Media.Video(url = "v", thumbnailUrl = "t"), page.result.list[1].msgEtc!!.media!!.media)
        // A media type other than photo or video maps to a null media instead of failing.
        assertNull(MediaEntity(type = "gif").toMediaModel().media)

        // A page with a null list maps to an empty list, so callers need no null check.
        assertEquals(emptyList<MessageChatItemModel>(), MessageChatEntity(code = "1", result = MessageChatPageEntity(list = null)).toMessageChatModel().result.list)
    }

    /**
     * msgNo is required: mapping a message without it throws NullPointerException instead of
     * producing a model.
     */
    @Test(expected = NullPointerException::class)
    fun aMessageWithoutItsNumberIsRejected() {
        item(1, seconds(5, 9), 0).copy(msgNo = null).toMessageChatItemModel()
    }

    @Test
    fun messagesGroupByDayAndRecommendationsStopOnceTheMemberSends() {
        val received = listOf(item(1, seconds(5, 9), 0), item(2, seconds(5, 20), 0), item(3, seconds(6, 9), 0))
            .map { it.toMessageChatItemModel() }
        // Groups are keyed by formatted day, in order of first appearance. Messages 1 and 2, at
        // 09:00 and 20:00 on the 5th, share one key, and message 3 on the 6th starts the next.
        val groups = MessageChatItemModel.getGroupByInsDateAt(received)
        assertEquals(listOf("05-03-2024", "06-03-2024"), groups.keys.toList())
        assertEquals(listOf(1, 2), groups.getValue("05-03-2024").map { it.msgNo })

        assertTrue(received.showRecommendMessage)
        // A single message with sendType 1 added to the list turns showRecommendMessage off for
        // the whole list.
        assertFalse((received + item(4, seconds(6, 10), 1).toMessageChatItemModel()).showRecommendMessage)
    }
}
