/*
 * Carries one received chat message across Android components as a Parcelable and turns its raw
 * fields into display values. Both date strings come from insDate, read as epoch seconds in the
 * device's zone. The numeric msgType becomes a MessageType and sendType becomes a MessageSendType.
 * The getters keep no state and are recomputed on every read.
 */
package com.zaldebex.global.common_model.message

import android.os.Parcel
import android.os.Parcelable
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.util.convertTimeStamp
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class ReceiveMessageChatData(
    val memNo: Int,
    val ptrMemNo: Int,
    val ptrMemNick: String,
    val gender: String,
    val msgNo: Int,
    private val msgType: Int,
    val msgCont: String,
    private val msgEtc: String? = null,
    private val sendType: Int,
    val insDate: Long,
    val mediaCnt: Int,
    val media: CommonMedia? = null,
    val country: String,
    val countryCode: String,
    val location: String,
    val noReadCnt: Int,
    val mySendMsgCnt: Int,
    val myRcvMsgCnt: Int,
    val plusSendCnt: Int = 0
) : Parcelable {

    /**
     * Pattern "a HH:mm" puts the AM/PM marker before a 24-hour hour, so 14:05 gives "PM 14:05".
     */
    val formatChatDate: String
        get() = dateTime.format(DateTimeFormatter.ofPattern("a HH:mm", InitialConstants.localeUS))

    val formatInsDate: String
        get() = dateTime.format(DateTimeFormatter.ofPattern("dd-MM-yyyy", InitialConstants.localeUS))

    /**
     * Only a sendType of 0 maps to Receiver; every other value, including negatives, maps to
     * Sender.
     */
    val messageSendType
        get() = if (sendType == 0) MessageSendType.Receiver else MessageSendType.Sender

    val isSender get() = sendType == 0

    /**
     * msgEtc null gives an empty object.
     */
    val etcData get() = JSONObject(msgEtc ?: "{}")

    /**
     * Unlike formatInsDate, this goes through convertTimeStamp with the same pattern instead of
     * the private dateTime.
     */
    fun convertedData(): String {
        return convertTimeStamp(insDate, "dd-MM-yyyy")
    }

    /**
     * Any code not listed, for example 1 or 9, falls through to Expiration.
     */
    val messageType
        get() = when (msgType) {
            0 -> MessageType.Text
            10 -> MessageType.Gif
            8 -> MessageType.VideoChatExit
            4 -> MessageType.VideoChatRequest
            5 -> MessageType.VideoChatCancel
            18 -> MessageType.VideoChatDeny
            12 -> MessageType.Stt
            13 -> MessageType.Like
            14 -> MessageType.Up
            15 -> MessageType.NewPhoto
            16 -> MessageType.NewVideo
            17 -> MessageType.NewMultiPhoto
            else -> MessageType.Expiration
        }

    /**
     * insDate is treated as seconds, not milliseconds; a value in milliseconds would land far in
     * the future.
     */
    private val dateTime: LocalDateTime
        get() {
            return Instant
                .ofEpochSecond(insDate)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()
        }
}
