/*
 * Builds a local outgoing video chat item with the text videoError and passes it to
 * sendVideoPacket with an unspecified status. The upload result's video path, thumbnail path, play
 * time and loading id go into a JSON object, which Gson maps into the item's extra data.
 */
package com.zaldebex.global.ui.main.message.room

import app.choice.Choice
import app.choice.MessageSendChatState
import app.core.context.AppConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.common_model.message.VideoFileReturnData
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import org.json.JSONObject

fun MessageRoomViewModel.invokeTyped(data: VideoFileReturnData) {
    // This one timestamp feeds the insert date, both formatted dates and the message number, so
    // they all agree.
    val currentTimeMillis = System.currentTimeMillis()
    val etcJson = JSONObject().apply {
        put("mediaUrl", data.videoFilePath)
        put("mediaThumbUrl", data.thumbnailPath)
        put("mediaPlayTime", data.videoTime)
        put("loadingId", data.loadingId)
    }
    val loadingMessage =
        MessageChatItemModel(
            messageType = MessageType.NewVideo,
            msgCont = "videoError",
            ptrMemNo = this.ptrNo,
            insDate = currentTimeMillis,
            formatChatDate = MessageChatItemModel.formatChatDate(currentTimeMillis),
            formatInsDate = MessageChatItemModel.formatInsDate(currentTimeMillis),
            false,
            msgEtc = try {
                Gson().fromJson<MessageChatEtcModel>(
                    etcJson.toString(),
                    object : TypeToken<MessageChatEtcModel>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            },
            msgNo = currentTimeMillis.toInt(),
            messageSendType = MessageSendType.Sender,
            memNo = AppConfig.myInfo?.member?.memNo ?: 0,
            "",
            "",
            false
        )
    sendVideoPacket(
        MessageSendChatState(
            status = Choice.Unspecified.INSTANCE,
            messageItem = loadingMessage
        )
    )
}
