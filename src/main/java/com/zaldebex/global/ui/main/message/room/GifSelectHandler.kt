/*
 * The handler object can be called directly as a function with the picked GIF item, since invoke
 * just delegates to sendGif.
 */
package com.zaldebex.global.ui.main.message.room

import androidx.compose.runtime.MutableState
import com.zaldebex.global.common_model.message.GifItemData
import com.zaldebex.global.common_model.message.MessageType

/**
 * GIF 선택 시 전송 및 입력 초기화 핸들러.
 *
 * GIF 메시지 전송 후 검색어를 비운다.
 */
internal class GifSelectHandler(
    private val activity: MessageRoomActivity,
    private val searchText: MutableState<String>,
    private val sendEnabled: MutableState<Boolean>
) : (GifItemData) -> Unit {

    fun sendGif(gifData: GifItemData) {
        activity.getViewModelOf().sendMessageWithDefaults(
            message = "[GIF]",
            messageType = MessageType.Gif,
            gifFormatData = gifData.mediumGif
        )
        // The search text and send flag are reset only after the send call returns, so the input
        // ends up empty with sending disabled.
        searchText.value = ""
        sendEnabled.value = false
    }

    override fun invoke(gifData: GifItemData) = sendGif(gifData)
}
