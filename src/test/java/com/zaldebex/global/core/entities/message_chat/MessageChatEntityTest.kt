/*
 * Checks the derived properties of the chat entities: type and sender enums from numeric codes,
 * date strings from an epoch-seconds timestamp, Y/N flags in either case, the like type from a
 * letter code, and the member-info target that merges counts into the member.
 */
package com.zaldebex.global.core.entities.message_chat

import com.zaldebex.global.common_model.message.LikeType
import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.core.entities.common.MemberEntity
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageChatEntityTest {

    @Test
    fun chatItemReadsTypeSenderFlagsAndSecondsTimestamp() {
        // Built in the system zone, so the formatted strings read 05-03-2024 and PM 14:07 on any
        // machine; insDate is in seconds, not milliseconds.
        val insDate = LocalDateTime.of(2024, 3, 5, 14, 7).atZone(ZoneId.systemDefault()).toEpochSecond()
        // msgType 10 maps to Gif and sendType 0 to Receiver; delYn "Y" makes isDelete true and
        // readYn "n" makes isRead false.
        val item = MessageChatItemEntity(msgType = 10, insDate = insDate, sendType = 0, delYn = "Y", readYn = "n")
        assertEquals(MessageType.Gif, item.messageType)
        assertEquals(MessageSendType.Receiver, item.messageSendType)
        assertEquals("05-03-2024", item.formatInsDate)
        // The chat time puts the marker before a 24-hour clock, so 14:07 still carries PM.
        assertEquals("PM 14:07", item.formatChatDate)
        assertTrue(item.isDelete)
        assertFalse(item.isRead)

        // The unknown code 99 falls back to Expiration; sendType 1 and the default both give
        // Sender.
        val other = MessageChatItemEntity(msgType = 99, sendType = 1)
        assertEquals(MessageType.Expiration, other.messageType)
        assertEquals(MessageSendType.Sender, other.messageSendType)
        assertEquals(MessageSendType.Sender, MessageChatItemEntity().messageSendType)
    }

    @Test
    fun etcLikeSlctAndFlags() {
        // The letters b, c, f and e give Photo, Video, Text and Voice; a letter with no mapping
        // gives null.
        assertEquals(LikeType.Photo, MessageChatEtcEntity(likeSlct = "b").likeType)
        assertEquals(LikeType.Video, MessageChatEtcEntity(likeSlct = "c").likeType)
        assertEquals(LikeType.Text, MessageChatEtcEntity(likeSlct = "f").likeType)
        assertEquals(LikeType.Voice, MessageChatEtcEntity(likeSlct = "e").likeType)
        assertNull(MessageChatEtcEntity(likeSlct = "z").likeType)
        // A lowercase y also counts as yes; the default entity has no comment.
        assertTrue(MessageChatEtcEntity(commentYn = "Y", transYn = "y").run { hasComment && isTrans })
        assertFalse(MessageChatEtcEntity().hasComment)
    }

    @Test
    fun memberInfoTargetCarriesTheCounts() {
        // target copies photoCnt and videoCnt into the member; with no member it is null.
        val info = MessageChatMemberInfoEntity(photoCnt = 2, videoCnt = 1, member = MemberEntity(memNo = 5))
        assertEquals(MemberEntity(memNo = 5, photoCnt = 2, videoCnt = 1), info.target)
        assertNull(MessageChatMemberInfoEntity(photoCnt = 2).target)
    }
}
