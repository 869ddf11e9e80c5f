/*
 * Builds a placeholder chat item for a photo send that is still loading and pushes it into the
 * room state through LoadingMessageReducer. The work runs under the view model's sendMutex, so
 * concurrent sends build and reduce one at a time. A JSON payload with the member numbers, the
 * loading id and one or several photo URLs is turned by Gson into the item's etc model. The item
 * itself is flagged isLoading and carries the fixed text imageLoading.
 */
package com.zaldebex.global.ui.main.message.room

import app.choice.Choice
import app.choice.MessageSendChatState
import app.core.context.AppConfig
import app.loadstate.MessageRoomState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldebex.global.common_model.message.MessageSendType
import com.zaldebex.global.common_model.message.MessageType
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatEtcModel
import com.zaldebex.global.core.model.core_message_chat_model.MessageChatItemModel
import messageroom.MessageRoomSideEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray
import org.json.JSONObject

internal class SendLoadingMessageLambda(
    private val viewModel: MessageRoomViewModel,
    private val timestamp: Long,
    private val photoUrls: List<String>,
    private val messageType: MessageType,
    private val count: Int,
    private val flow: SimpleSyntax<MessageRoomState, MessageRoomSideEffect>,
    private val loadingId: String
) {
    internal suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.sendMutex.withLock {
            // The timestamp is in milliseconds, but the item's dates use whole seconds, so 12345
            // becomes 12.
            val seconds = timestamp / 1000
            val sendAction = JSONObject().apply {
                put("memNo", AppConfig.myInfo?.member?.memNo)
                put("ptrMemNo", viewModel.ptrNo)
                put("isFirstSendMsg", false)
                put("memOSLang", "auto")
                put("orgFileName", "")
                put("itemType", "")
                put("loadingId", loadingId)
                // More than one URL goes into photoUrlList, while zero or one goes into photoUrl,
                // which holds an empty string when the list is empty.
                if (photoUrls.size > 1) {
                    put("msgSlct", messageType.id)
                    put("photoUrlList", JSONArray(photoUrls))
                } else {
                    put("msgSlct", messageType.id)
                    put("photoUrl", photoUrls.firstOrNull() ?: "")
                }
            }

            // count is used as msgNo, and memNo falls back to 0 when no member info is loaded.
            val item =
                MessageChatItemModel(
                    messageType = messageType,
                    msgCont = "imageLoading",
                    ptrMemNo = viewModel.ptrNo,
                    insDate = seconds,
                    formatChatDate = MessageChatItemModel.formatChatDate(seconds),
                    formatInsDate = MessageChatItemModel.formatInsDate(seconds),
                    isRead = false,
                    msgEtc = Gson().fromJson(
                        sendAction.toString(),
                        object : TypeToken<MessageChatEtcModel>() {}.type
                    ),
                    msgNo = count,
                    messageSendType = MessageSendType.Sender,
                    memNo = AppConfig.myInfo?.member?.memNo ?: 0,
                    msgLang = "",
                    myMsgCont = "",
                    isDelete = false,
                    isLoading = true,
                )

            val sendChatState = MessageSendChatState(Choice.Specified.INSTANCE, item)

            // Waits half a second while still holding the mutex, so the next queued send cannot
            // start until this reduce has run.
            delay(500)

            flow.reduce(LoadingMessageReducer(sendChatState))
        }
    }
}
