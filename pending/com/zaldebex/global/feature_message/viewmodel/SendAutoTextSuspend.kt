/*
 * Sends a text message item through the model, using the given text as msgFrom plus the stored
 * original text and language, and passes onResult along.
 */
package com.zaldebex.global.feature_message.viewmodel

import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.state.ResultState

private class SendAutoTextSuspend(
    private val model: MessageRoomViewModel,
    private val translateOn: Boolean,
    private val originalText: String,
    private val lang: String,
    private val onResult: (ResultState?) -> Unit
) {
    suspend fun sendText(text: String) {
        model.sendMsgItem(
            content = MsgItemData.TextItem(
                staticSortKey = if (translateOn) "12" else "0",
                systemText = originalText,
                msgFrom = text,
                translateFrom = lang
            ),
            onResult = onResult
        )
    }
}
