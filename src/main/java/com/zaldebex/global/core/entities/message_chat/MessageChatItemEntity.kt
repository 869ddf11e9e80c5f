/*
 * Wraps one chat message record, with every field nullable, and derives display values from it.
 * The numeric msgType maps to a MessageType and sendType to a MessageSendType. insDate, in epoch
 * seconds, becomes date and time strings in the system zone, and the Y/N flags delYn and readYn
 * become booleans.
 */
package com.zaldebex.global.core.entities.message_chat

import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.common_model.message.MessageType
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

data class MessageChatItemEntity
(
        private val msgType: Int? = null,
        val msgCont: String? = null,
        val ptrMemNo: Int? = null,
        val insDate: Long? = null,
        private val readYn: String? = null,
        val msgEtc: MessageChatEtcEntity? = null,
        val msgNo: Int? = null,
        private val sendType: Int? = null,
        val memNo: Int? = null,
        val msgLang: String? = null,
        val myMsgCont: String? = null,
        private val delYn: String? = null
) {

    // insDate is read as seconds, not milliseconds, and a null insDate throws here, so both
    // formatted dates need it set.
    private val dateTime
        get() = Instant
                .ofEpochSecond(insDate!!)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()

    // Codes not listed, and null, fall to Expiration: msgType 13 gives Like, 7 gives Expiration.
    val messageType: MessageType
        get() = when(msgType) {
            0 -> MessageType.Text
            4 -> MessageType.VideoChatRequest
            5 -> MessageType.VideoChatCancel
            8 -> MessageType.VideoChatExit
            10 -> MessageType.Gif
            12 -> MessageType.Stt
            13 -> MessageType.Like
            14 -> MessageType.Up
            15 -> MessageType.NewPhoto
            16 -> MessageType.NewVideo
            17 -> MessageType.NewMultiPhoto
            18 -> MessageType.VideoChatDeny
            20 -> MessageType.AutoMsg
            else -> MessageType.Expiration
        }

    // Only sendType 0 means Receiver; null or any other value gives Sender.
    val messageSendType: MessageSendType
        get() = if (sendType == 0) MessageSendType.Receiver else MessageSendType.Sender

    val formatInsDate: String
        get() = DateTimeFormatter
                .ofPattern("dd-MM-yyyy", InitialConstants.localeUS)
                .format(dateTime)

    // Puts the AM/PM marker before a 24-hour time, so 13:05 formats as PM 13:05.
    val formatChatDate: String
        get() = DateTimeFormatter
                .ofPattern("a HH:mm", InitialConstants.localeUS)
                .format(dateTime)

    // In Kotlin, equals on a null String returns false, so a missing flag counts as not deleted;
    // "y" and "Y" both match.
    val isDelete: Boolean
        get() = delYn.equals("y", ignoreCase = true)

    val isRead: Boolean
        get() = readYn.equals("y", ignoreCase = true)
}
