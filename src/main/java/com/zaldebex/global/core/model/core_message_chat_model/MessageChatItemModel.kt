/*
 * A chat message model, with helpers that format epoch-second timestamps in the device's zone,
 * group messages by day and decide whether to offer recommended messages. The string from
 * formatInsDate is the grouping key, so a message built on the device must use the same formatter
 * to land under the right day.
 */
package com.zaldebex.global.core.model.core_message_chat_model

import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.common_model.message.MessageType
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * One chat message as the chat room shows it, made from MessageChatItemEntity by
 * toMessageChatItemModel; messages built on the device (a loading photo or video) set isLoading.
 */
data class MessageChatItemModel(
    val messageType: MessageType,
    val msgCont: String,
    val ptrMemNo: Int,
    val insDate: Long,
    val formatChatDate: String,
    val formatInsDate: String,
    val isRead: Boolean,
    val msgEtc: MessageChatEtcModel?,
    val msgNo: Int,
    val messageSendType: MessageSendType,
    val memNo: Int,
    val msgLang: String,
    val myMsgCont: String,
    val isDelete: Boolean,
    val isLoading: Boolean = false
) {
    /**
     * Pattern "a HH:mm" with the US locale puts a 24-hour time after the AM/PM marker. For
     * example, 1700000000 seen in UTC gives "PM 22:13".
     */
    companion object {
        /**
         * Same form as MessageChatItemEntity.formatChatDate: epoch seconds in the device's zone.
         */
        fun formatChatDate(seconds: Long): String = DateTimeFormatter
            .ofPattern("a HH:mm", InitialConstants.localeUS)
            .format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()))

        /**
         * Day first, zero-padded. The device's zone decides the day, so the same message can fall
         * under different days on two devices.
         */
        fun formatInsDate(seconds: Long): String = DateTimeFormatter
            .ofPattern("dd-MM-yyyy", InitialConstants.localeUS)
            .format(Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()))

        /**
         * The messages of each day under that day's formatInsDate, in the list's order.
         */
        fun getGroupByInsDateAt(messages: List<MessageChatItemModel>): Map<String, List<MessageChatItemModel>> =
            messages.groupBy { it.formatInsDate }

        /**
         * Recommended messages are offered until the member has sent a message in this room.
         */
        val List<MessageChatItemModel>.showRecommendMessage: Boolean
            get() = none { it.messageSendType == MessageSendType.Sender }
    }
}
